/*
 * Callbacks the coupon product screen implements to switch between loading, refreshing, footer,
 * empty, network-error and error states, to show coupon and category lists and coupon details, and
 * to report collected or used coupons and collect errors. It also covers showing the login dialog,
 * enabling favourites and dismissing a dialog. It declares the contract only, with no call order
 * of its own.
 */
package coupon.product

import categoryitem.CategoryItemWrapper
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.data.model.salepage.SalePageShort as SalePage

interface CouponView  {
    fun showMessage(msg: String)
    fun showEmptyView()
    fun hideEmptyView()
    fun showLoading()
    fun showRefreshing()
    fun hideRefreshing()
    fun showNetworkError()
    fun showLoadingMore()
    fun showFooter()
    fun hideFooter()
    fun hideLoadingMore()
    fun showCoupons(couponList: List<SalePage>?, contentHasChanged: Boolean)
    fun showCouponDetail(coupon: Coupon?)
    fun showError(msg: String)
    fun showCollectError(exception: CollectCouponException)
    fun hideProgress()
    fun onCouponUsed(coupon: Coupon)
    fun onCouponCollected(coupon: Coupon)
    fun showLoginDialog()
    fun showCategories(categoryItemList: List<CategoryItemWrapper>)
    fun setFavoriteEnabled(enabled: Boolean)
    fun showCategory(categoryItemWrapper: CategoryItemWrapper)
    fun dismissDialog()
}
