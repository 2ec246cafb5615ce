package salepage

import app.salepage2.SalePageSubInfo
import com.torlanix.data.bffmodel.salepage.NotKeyProperty

/**
 * A sale page's additional info for the second screen: the detail HTML, the detail video and the
 * non-key (spec) properties. Built from the extra query's sub info, which has no spec properties.
 */
data class SalePageAdditionalInfo(
    val detail: Detail,
    val video: Video,
    val notKeyProperties: List<NotKeyProperty>
) {
    constructor(subInfo: SalePageSubInfo) : this(
        Detail(subInfo.moreInfo.saleProductDescContent),
        Video(subInfo.moreInfoVideo.videoUrl),
        emptyList()
    )

    /** The detail tab's HTML. */
    data class Detail(val htmlContent: String)

    /** The detail video's URL. */
    data class Video(val youtubeUrl: String)
}
