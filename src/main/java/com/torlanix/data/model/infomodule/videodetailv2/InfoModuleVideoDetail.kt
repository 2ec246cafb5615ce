package com.torlanix.data.model.infomodule.videodetailv2

import android.os.Parcelable
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import kotlinx.parcelize.Parcelize

/**
 * Reply of the info module video detail API (Gson): return code, message and the video data.
 */
@Parcelize
data class InfoModuleVideoDetail(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data = Data()
) : Parcelable {

    /** The video's listed products. */
    @Parcelize
    data class Data(
        val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList()
    ) : Parcelable
}
