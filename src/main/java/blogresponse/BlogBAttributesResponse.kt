/*
 * Gson model for a blog block holding one article's info in place of an item list, plus a
 * first-view flag, title and spacing.
 */
package blogresponse

import com.google.gson.annotations.SerializedName
import commonresponse.SpaceInfoResponse
import commonresponse.TitleResponse

/**
 * There are no defaults, so Kotlin callers must pass all four values.
 */
data class BlogBAttributesResponse(
    @SerializedName("isFirstView")
    var isFirstView: Boolean?,
    @SerializedName("title")
    var title: TitleResponse?,
    @SerializedName("articleInfo")
    var articleInfo: ArticleInfoResponse?,
    @SerializedName("spaceInfo")
    var spaceInfo: SpaceInfoResponse?,
)
