package com.torlanix.data.model.infomodule.albumdetailv2

import android.os.Parcelable
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import kotlinx.parcelize.Parcelize

/**
 * Reply of the info module album detail API (Gson): return code, message and the album data.
 */
@Parcelize
data class InfoModuleAlbumDetail(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data = Data()
) : Parcelable {

    /** The album: title, publishing date, subtitle, its picture URLs and its listed products. */
    @Parcelize
    data class Data(
        val title: String? = null,
        val publishedDate: String? = null,
        val subtitle: String? = null,
        val galleryList: List<String> = emptyList(),
        val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList()
    ) : Parcelable
}
