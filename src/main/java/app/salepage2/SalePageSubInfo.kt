package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

/**
 * The sub info of a sale page from the extra query: the more-info texts and the more-info video.
 * A null sub info gives empty ones (see [MoreInfoData] and [MoreInfoVideoData]).
 */
data class SalePageSubInfo(
    val moreInfo: MoreInfoData,
    val moreInfoVideo: MoreInfoVideoData,
) {
    constructor(subInfo: Android_salePage_extraQuery.SubInfo?) : this(
        moreInfo = MoreInfoData(subInfo?.moreInfo),
        moreInfoVideo = MoreInfoVideoData(subInfo?.moreInfoVideo),
    )
}
