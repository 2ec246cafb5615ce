package commonresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a CMS module's spacing. The paddings are percentages of the screen size and only
 * apply when spacingSetting is "custom"; backgroundColor stays a raw colour string.
 */
data class SpaceInfoResponse(
    @SerializedName("spacingSetting")
    val spacingSetting: String? = null,
    @SerializedName("paddingTop")
    val paddingTop: Int? = null,
    @SerializedName("paddingBottom")
    val paddingBottom: Int? = null,
    @SerializedName("paddingLeft")
    val paddingLeft: Int? = null,
    @SerializedName("paddingRight")
    val paddingRight: Int? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
)
