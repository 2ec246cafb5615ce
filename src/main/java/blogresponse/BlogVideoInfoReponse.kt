/*
 * Gson model for a blog item's video, giving its URL, type and id, each null by default.
 */
package blogresponse

import com.google.gson.annotations.SerializedName

data class BlogVideoInfoReponse(
    @SerializedName("videoUrl")
    val videoUrl: String? = null,
    @SerializedName("videoType")
    val videoType: String? = null,
    @SerializedName("videoId")
    val videoId: String? = null,
)
