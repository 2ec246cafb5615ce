package e4.ixrorix

import product.SoldOutActionType
import java.math.BigDecimal

/**
 * One product as a product card shows it: sale page id, title, pictures, prices and display flags.
 * The values after [hasSaleEndTime] are optional and default to empty.
 */
data class CmsProductMapper(
    val id: Int,
    val title: String,
    val imageUrls: List<String>,
    val imageUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val isSoldOut: Boolean,
    val isFavoriteEnabled: Boolean,
    val isSuggestedPriceAvailable: Boolean,
    val hasSaleEndTime: Boolean,
    val subtitle: String = "",
    val hiddenSalePageId: String = "",
    val disableType: SoldOutActionType? = null,
    val items: List<String>? = null,
    val cardEdges: Any? = null,
    val extraData: Any? = null,
    val saleInfo: Any? = null,
    val saleMessage: String? = null,
)
