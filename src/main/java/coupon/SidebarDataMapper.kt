package coupon

import io.reactivex.functions.Function
import sidebar.SidebarRepositoryImpl
import sidebar.SidebarResponse

/**
 * Records in [repository] which parts of the sidebar the reply brought, so the next refresh asks
 * only for what is still missing. [listener] is the view model the parts go to next.
 */
class SidebarDataMapper(
    private val repository: SidebarRepositoryImpl,
    private val listener: SidebarRepositoryImpl.SidebarApiListener
) : Function<SidebarResponse, SidebarResponse> {

    override fun apply(response: SidebarResponse): SidebarResponse {
        repository.menuLoaded = true
        repository.refereeLoaded = true
        repository.toggleLoaded = true
        if (response.categories != null) {
            repository.categoryLoaded = true
        }
        if (response.promotions != null) {
            repository.promotionLoaded = true
        }
        if (response.coupons != null) {
            repository.couponLoaded = true
        }
        return response
    }
}
