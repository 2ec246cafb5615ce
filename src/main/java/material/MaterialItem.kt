package material

import com.google.gson.annotations.SerializedName
import commonresponse.ImageInfoResponse

/**
 * Gson model of one picture in a CMS material list, with the link it opens. Every field is
 * nullable, because Gson leaves absent JSON keys null.
 */
data class MaterialItem(
    @SerializedName("itemKey")
    val itemKey: String? = null,
    @SerializedName("itemIndex")
    val itemIndex: Int? = null,
    @SerializedName("imageUrlMobile")
    val imageUrlMobile: String? = null,
    @SerializedName("mobileImageInfo")
    val mobileImageInfo: ImageInfoResponse? = null,
    @SerializedName("urlType")
    val urlType: String? = null,
    @SerializedName("linkUrl")
    val linkUrl: String? = null,
)
