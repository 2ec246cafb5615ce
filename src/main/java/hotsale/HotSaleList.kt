package hotsale

import java.math.BigDecimal

/**
 * The hot sale products of a sale page's shop category, shown as related products under the
 * sale page.
 */
class HotSaleList(val items: List<Item>) {

    /** One hot sale product: sale page id, title, picture address and prices. */
    class Item(
        val id: Int,
        val name: String,
        val imageUrl: String,
        val price: BigDecimal,
        val originalPrice: BigDecimal,
    )
}
