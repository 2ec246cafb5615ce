/*
 * Bundles one search response: the mapped product list, paging, price range, provider name and
 * product tag groups.
 */
package app.search.result

import app.paging.Paging
import app.producttag.ProductTagGroups
import com.torlanix.data.model.search.SearchPriceRange
import e4.ixrorix.CmsProductMapper

internal data class SearchProductResult(
    val dataList: List<CmsProductMapper>,
    val paging: Paging,
    val priceRange: SearchPriceRange,
    val provider: String,
    val productTagGroups: ProductTagGroups
) {
    /**
     * The string labels the class SearchProductResultWrapper, so logs show that name.
     */
    override fun toString(): String {
        return "SearchProductResultWrapper(dataList=$dataList, paging=$paging, priceRange=$priceRange, provider=$provider, productTagGroups=$productTagGroups)"
    }
}
