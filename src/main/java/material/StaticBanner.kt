package material

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a header's fixed banner: one material group whose pictures are shown without
 * scrolling. Every field is nullable.
 */
data class StaticBanner(
    @SerializedName("materialId")
    val materialId: String? = null,
    @SerializedName("materialKey")
    val materialKey: String? = null,
    @SerializedName("materialList")
    val materialList: List<MaterialItem>? = null,
)
