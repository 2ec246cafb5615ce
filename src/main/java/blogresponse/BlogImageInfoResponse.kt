/*
 * Gson model for a blog item's image: a material key, structured mobile image info and a direct
 * mobile image URL.
 */
package blogresponse

import com.google.gson.annotations.SerializedName
import commonresponse.ImageInfoResponse

data class BlogImageInfoResponse(
    @SerializedName("materialKey")
    var materialKey: String?,
    @SerializedName("mobileImageInfo")
    var mobileImageInfo: ImageInfoResponse?,
    @SerializedName("imageUrlMobile")
    var imageUrlMobile: String?,
)
