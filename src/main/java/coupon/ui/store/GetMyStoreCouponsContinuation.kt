package coupon.ui.store

import logging.ErrorLogger
import settings.AppSettings

suspend fun StoreCouponListViewModel.getMyStoreCoupons(showsErrorLog: Boolean = true) {
    couponListLiveData.run {
        try {
            // On failure the previous list stays; logging depends on showsErrorLog.
            value = repo.getMyCoupons(AppSettings.instance.shopId)
        } catch (e: Throwable) {
            if (showsErrorLog) ErrorLogger.error(e)
        }
    }
}
