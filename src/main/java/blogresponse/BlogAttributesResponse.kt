/*
 * Gson model for a blog block: a first-view flag, a title, a list of blog items and spacing info,
 * all nullable.
 */
package blogresponse

import com.google.gson.annotations.SerializedName
import commonresponse.SpaceInfoResponse
import commonresponse.TitleResponse

/**
 * Each field defaults to null, so JSON without a key still parses.
 */
data class BlogAttributesResponse(
    @SerializedName("isFirstView")
    val isFirstView: Boolean? = null,
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("blogList")
    val blogList: List<BlogItemResponse>? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null,
)
