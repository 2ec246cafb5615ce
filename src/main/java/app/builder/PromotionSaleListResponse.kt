/*
 * Gson model for one sale page entry: its id, image URL and ranking update time, each null when
 * absent.
 */
package app.builder

import com.google.gson.annotations.SerializedName

data class PromotionSaleListResponse(
        @SerializedName("salePageId") val salePageId: Int? = null,
        @SerializedName("salePageImageUrl") val salePageImageUrl: String? = null,
        @SerializedName("promotionHotSaleRankingUpdateDateTime") val promotionHotSaleRankingUpdateDateTime: Int? = null
)
