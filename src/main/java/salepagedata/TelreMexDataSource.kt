package salepagedata

import android.content.Context
import app.event.AppContextHolder
import app.fragment.CdnQueryMapper
import brivanor.loyaltypoint.ResultMapper
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.category.CategorySalePageList
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.px.telremex.TelreMexViewModel
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.SidebarResponseMapper
import filter.SalePageFilterOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationManager
import sidebar.MenuMapper
import store.RetailStoreType
import telremex.SalePageRepository

/**
 * Where the retail-service category list gets its data for shop [shopId]: the shop's category tree
 * for a service type (the sidebar query's category part) and each category's sale pages; [context]
 * (the app context) gives the texts.
 */
class TelreMexDataSource(
    val shopId: Int,
    override val context: Context,
) : TelreMexViewModel.ResourceProvider {

    /** The shop's id: [shopId]. */
    val id: Int
        get() = shopId

    private val salePageRepository = SalePageRepository()

    /** The shop's categories (children included) offered under [serviceType], in the shop's order. */
    suspend fun getCategories(serviceType: RetailStoreType): List<Category> = withContext(Dispatchers.IO) {
        val locationId = LocationManager.getInstance(AppContextHolder.getAppContext()).getLocationId()
        val flowable = TorlaNixApiClient.queryCdn(
            Android_getSidebarQuery(shopId, locationId, serviceType.value, false, false, true, false, false, false)
        )
        CdnQueryMapper.mapResponse(flowable)
            .map(ResultMapper(MenuMapper))
            .map(SidebarResponseMapper)
            .blockingFirst()
            .categories ?: emptyList<Category>()
    }

    /** One page of [categoryId]'s sale pages in [order]; sold-out pages are listed only when [showSoldOut]. */
    suspend fun getSalePages(
        categoryId: Int,
        startIndex: Int,
        maxCount: Int,
        order: SalePageOrderType?,
        showSoldOut: Boolean,
    ): CategorySalePageList? = salePageRepository.getTelreMex(
        shopId, categoryId, startIndex, maxCount, order, SalePageFilterOption(showSoldOut = showSoldOut)
    )
}
