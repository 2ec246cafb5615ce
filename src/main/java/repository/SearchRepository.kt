package repository

import com.torlanix.data.model.category.CategorySalePageList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiServices
import request.SearchRequest
import settings.AppSettings

/**
 * Loads the product search's result pages from the shop's web API.
 */
class SearchRepository {

    /** The page starting at [startIndex] for [request]; null when the server answers without data. */
    suspend fun search(request: SearchRequest, startIndex: Int, maxCount: Int): CategorySalePageList? =
        withContext(Dispatchers.IO) {
            ApiServices.webApiService.getSalePageListByKeyword(
                AppSettings.getShopId(),
                request.keyword,
                startIndex,
                maxCount,
                request.orderType.getOrderType(),
                request.minPrice,
                request.maxPrice,
                request.categoryId,
            ).body()?.Data
        }
}
