/*
 * Gson model holding an article's content text and its alignment string.
 */
package blogresponse

import com.google.gson.annotations.SerializedName

data class ArticleInfoResponse(
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("align")
    var align: String? = null,
)
