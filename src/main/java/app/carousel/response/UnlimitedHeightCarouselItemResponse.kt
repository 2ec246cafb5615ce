/*
 * Gson model with the same three nullable fields as CarouselItemResponse, used by the header for
 * its unlimited-height carousel block.
 */
package app.carousel.response

import com.google.gson.annotations.SerializedName
import material.MaterialItem

data class UnlimitedHeightCarouselItemResponse(
    @SerializedName("materialId")
    val materialId: String?,
    @SerializedName("materialKey")
    val materialKey: String?,
    @SerializedName("materialList")
    val materialList: List<MaterialItem>?
)
