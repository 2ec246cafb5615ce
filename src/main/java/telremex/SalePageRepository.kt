package telremex

import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.category.CategorySalePageList
import filter.SalePageFilterOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiServices

/**
 * Loads a category's sale pages from the shop's web API, one page at a time, in the picked order
 * and narrowed by the picked filter.
 */
class SalePageRepository {

    /** The page starting at [startIndex]; null when the server answers without data. */
    suspend fun getTelreMex(
        shopId: Int,
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        orderType: SalePageOrderType?,
        option: SalePageFilterOption,
    ): CategorySalePageList? = withContext(Dispatchers.IO) {
        ApiServices.webApiService.getSalePageListByCategoryId(
            shopId,
            categoryId,
            startIndex,
            maxCount,
            orderType?.getOrderType(),
            option.minPrice,
            option.maxPrice,
            option.payTypes.joinToString(","),
            option.shippingTypes.joinToString(","),
            option.showSoldOut,
        ).body()?.Data
    }
}
