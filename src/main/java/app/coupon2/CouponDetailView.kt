/*
 * Display contract for the coupon detail screen, which callers use to render coupon states and
 * loading, retry, error and offline UI, and to leave the page.
 */
package app.coupon2

import com.torlanix.data.model.php.PhpCouponItem

interface CouponDetailView {
	fun showDetail()
	fun showCouponCode(item: PhpCouponItem)
	fun showCouponUsed(item: PhpCouponItem)
	fun showUsingItem(item: PhpCouponItem)
	fun showItemInfo(item: PhpCouponItem)
	fun showRedeemed(item: PhpCouponItem)
	fun showEmptyState()
	fun navigateBack()
	fun showLoading()
	fun hideLoading()
	fun showRetry()
	fun hideRetry()
	fun showErrorMessage(message: String)
	fun refresh()
	fun finishPage()
	fun showNoNetwork()
	fun dismissDialog()
}
