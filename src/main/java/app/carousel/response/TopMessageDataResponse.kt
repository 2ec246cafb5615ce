/*
 * Gson model of the top message strip, with its text, text and background colors, link and link
 * type, and an on/off flag.
 */
package app.carousel.response

import com.google.gson.annotations.SerializedName

data class TopMessageDataResponse(
    @SerializedName("urlType")
    val urlType: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String?,
    @SerializedName("isTurnOn")
    val isTurnOn: Boolean?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("text")
    val text: String?
)
