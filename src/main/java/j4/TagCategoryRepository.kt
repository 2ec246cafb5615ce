package j4

import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.category.CategorySalePageList
import network.ApiServices
import settings.AppSettings

/**
 * Loads the sale pages of a tag category (the pages carrying any of its tag keys) from the shop's
 * web API, one page at a time.
 */
class TagCategoryRepository {

    /** The page starting at [startIndex]; null when the server answers without data. */
    suspend fun getSalePages(
        tagKeys: List<String>,
        startIndex: Int,
        maxCount: Int,
        orderBy: SalePageOrderType?
    ): CategorySalePageList? =
        ApiServices.webApiService.getSalePageListByTagKeys(
            AppSettings.getShopId(),
            tagKeys.joinToString(","),
            startIndex,
            maxCount,
            orderBy?.getOrderType(),
        ).body()?.Data
}
