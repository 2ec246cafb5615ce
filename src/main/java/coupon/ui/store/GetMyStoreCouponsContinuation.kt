/*
 * Loads the current shop's coupons into the list LiveData. Cancellation is rethrown so the
 * coroutine stops; other failures keep the previous list and are logged when requested.
 */
package coupon.ui.store

import logging.ErrorLogger
import settings.AppSettings
import kotlin.coroutines.cancellation.CancellationException

suspend fun StoreCouponListViewModel.getMyStoreCoupons(showsErrorLog: Boolean = true) {
    couponListLiveData.run {
        try {
            value = repo.getMyCoupons(AppSettings.instance.shopId)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            if (showsErrorLog) ErrorLogger.error(e)
        }
    }
}
