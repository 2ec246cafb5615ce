/*
 * Loads every coupon into the view model's list LiveData and stores an empty list when any level
 * of the response is null. Cancellation is rethrown; other errors keep the old value and are
 * logged when requested.
 */
package coupon.ui.store

import logging.ErrorLogger
import com.torlanix.data.model.php.PhpCouponList
import kotlin.coroutines.cancellation.CancellationException

suspend fun StoreCouponListViewModel.getAllStoreCoupons(showsErrorLog: Boolean = true) {
    couponListLiveData.run {
        try {
            value = repo.getAllCoupons()?.page?.couponListPage?.run {
                PhpCouponList(this)
            } ?: PhpCouponList()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (showsErrorLog) ErrorLogger.error(e)
        }
    }
}
