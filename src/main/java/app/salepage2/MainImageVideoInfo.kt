/*
 * Wraps the main image video URL from the sale-page query, keeping it nullable.
 */
package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class MainImageVideoInfo(
    val videoUrl: String?,
) {
    constructor(mainImageVideo: Android_salePageQuery.MainImageVideo) : this(
        videoUrl = mainImageVideo.videoUrl,
    )

    /**
     * Prints under the label MainImageVideo.
     */
    override fun toString(): String {
        return "MainImageVideo(videoUrl=$videoUrl)"
    }
}
