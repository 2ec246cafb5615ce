package commonresponse

import com.google.gson.annotations.SerializedName

/**
 * Pixel size of an uploaded image; either side is null when the key is absent.
 */
data class ImageInfoResponse(
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
)
