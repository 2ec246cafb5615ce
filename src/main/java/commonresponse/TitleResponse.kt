package commonresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a CMS module title: its text and how it is styled. Absent keys stay null.
 */
data class TitleResponse(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("textStyle")
    val textStyle: TextStyle? = null,
) {
    /**
     * heading is "h1", "h2" or "h3"; colour and alignment stay raw strings, unchecked here.
     */
    data class TextStyle(
        @SerializedName("heading")
        val heading: String? = null,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("align")
        val align: String? = null,
    )
}
