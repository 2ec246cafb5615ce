package com.torlanix.data.model.infomodule.articledetailv2

import android.os.Parcelable
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import kotlinx.parcelize.Parcelize

/**
 * Reply of the info module article detail API (Gson): return code, message and the article data.
 */
@Parcelize
data class InfoModuleArticleDetail(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data = Data()
) : Parcelable {

    /** The article: title, publishing date, main image, introduction (HTML) and its listed products. */
    @Parcelize
    data class Data(
        val title: String? = null,
        val publishedDate: String? = null,
        val imageUrl: String? = null,
        val introduction: String? = null,
        val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList()
    ) : Parcelable
}
