package offlineuse

import android.content.Context
import app.fragment.CollectionUtils

/** Tells the coupon's in-store use screen whether the device is online. */
class CouponOfflineUseService(private val context: Context) {
    fun isOnline(): Boolean = CollectionUtils.isNetworkAvailable(context)
}
