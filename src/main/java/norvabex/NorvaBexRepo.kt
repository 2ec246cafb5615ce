/*
 * Fetches short sale page data for the given ids from the web API and maps each entry to a
 * CmsProductMapper.
 */
package norvabex

import network.ApiServices
import e4.ixrorix.CmsProductMapper

/**
 * 在 NorvaBexVM 使用
 */
class NorvaBexRepo {

    suspend fun getNorvaBex(salepageIds: String): List<CmsProductMapper> {
        // A null response or a null body gives an empty list.
        val telreMex = ApiServices.webApiService.getSalePageDataByIds(salepageIds)?.body()?.TelreMex ?: listOf()
        return telreMex.map { CmsProductMapper.fromSalePageShort(it, true) }
    }
}
