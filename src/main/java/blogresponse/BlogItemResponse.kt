/*
 * Gson model for one blog list entry: title, intro, tag, link, media type, index and key, with
 * nested video and image info.
 */
package blogresponse

import com.google.gson.annotations.SerializedName

data class BlogItemResponse(
    @SerializedName("articleIntro")
    var articleIntro: String?,
    @SerializedName("articleTitle")
    var articleTitle: String?,
    @SerializedName("isEnableArticleIntro")
    var isEnableArticleIntro: Boolean?,
    @SerializedName("videoInfo")
    var videoInfo: BlogVideoInfoReponse?,
    @SerializedName("itemIndex")
    var itemIndex: Int?,
    @SerializedName("linkUrl")
    var linkUrl: String?,
    @SerializedName("mediaType")
    var mediaType: String?,
    @SerializedName("isEnableTag")
    var isEnableTag: Boolean?,
    @SerializedName("tagText")
    var tagText: String?,
    @SerializedName("itemKey")
    var itemKey: String?,
    @SerializedName("imageInfo")
    var imageInfo: BlogImageInfoResponse?,
)
