package salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

/**
 * The hot list of a sale page from the extra query: the ids of the sale pages in it. A null hot
 * list, or a null id list, gives an empty list; null ids are dropped.
 */
data class SalePageHotList(
    val salePageIdList: List<Int>,
    val items: List<Item> = emptyList(),
) {
    /**
     * One hot sale product as the product page's related products show it: sale page id, title,
     * picture address and prices. The extra query carries only the ids, so a list built from it
     * has no items.
     */
    data class Item(
        val id: Int,
        val name: String,
        val imageUrl: String,
        val price: BigDecimal,
        val originalPrice: BigDecimal,
    )

    constructor(hotList: Android_salePage_extraQuery.HotList?) : this(
        salePageIdList = hotList?.salePageIdList?.filterNotNull() ?: emptyList(),
    )
}
