/*
 * Holds the more-info video URL as a non-null string.
 */
package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class MoreInfoVideoData(
    val videoUrl: String,
) {
    /**
     * A null video or a null URL gives an empty string.
     */
    constructor(video: Android_salePage_extraQuery.MoreInfoVideo?) : this(
        videoUrl = video?.videoUrl ?: "",
    )

    override fun toString(): String {
        return "MoreInfoVideo(videoUrl=$videoUrl)"
    }
}
