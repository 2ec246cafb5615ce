/*
 * Gson model of a carousel block holding a material id, a material key and a list of material
 * items, with every field nullable.
 */
package app.carousel.response

import com.google.gson.annotations.SerializedName
import material.MaterialItem

data class CarouselItemResponse(
    @SerializedName("materialId")
    val materialId: String?,
    @SerializedName("materialKey")
    val materialKey: String?,
    @SerializedName("materialList")
    val materialList: List<MaterialItem>?
)
