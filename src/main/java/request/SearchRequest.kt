package request

import app.search.result.PayAndShippingType
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.category.SearchOrderType

/**
 * What a product search asks for: the price bounds as typed (empty: none), pay and shipping
 * choices, exact matching, the category (0: all), the selected tags and the location's column
 * count; [keyword] and [orderType] are set by the search result screen.
 */
data class SearchRequest(
    var minPrice: String = "",
    var maxPrice: String = "",
    var payAndShippingType: PayAndShippingType = PayAndShippingType(emptyList(), emptyList()),
    var payTypes: HashSet<String> = hashSetOf(),
    var shippingTypes: HashSet<String> = hashSetOf(),
    var isExtractEngSearch: Boolean = false,
    var categoryId: Int = 0,
    var tagIdList: List<SelectedItemTag> = emptyList(),
    var locationId: Int = 0,
    var keyword: String = "",
    var orderType: SearchOrderType = SearchOrderType.c
)
