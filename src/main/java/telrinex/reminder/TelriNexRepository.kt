package telrinex.reminder

import android.content.Context
import app.api2.ApiClientInitializer
import app.api2.CouponRepository
import com.torlanix.retrofit.unwrap
import location.LocationManager
import retrofit2.Retrofit
import settings.AppSettings

/**
 * Fetches the member's active delivery-order status for the reminder and keeps the reminder's
 * stored state in the PX preferences.
 */
class TelriNexRepository(val context: Context) {

    private val service: TelriNexReminderService by lazy {
        CouponRepository.getBaseRetrofitBuilder(
            Retrofit.Builder().baseUrl("https://" + AppSettings.getWebDomain()),
            ApiClientInitializer.client
        ).build().create(TelriNexReminderService::class.java)
    }

    /** Throws when the call fails or the reply has no data. */
    suspend fun getOrderStatus(): TelriNexStatusWrapper =
        service.getActiveTradesOrderStatus(AppSettings.getShopId()).unwrap().data
            ?: throw IllegalStateException("no order status")

    /**
     * Forgets the display mode the member chose for the previous order group, so a new order
     * group starts expanded.
     */
    fun clearAddress() {
        LocationManager.getInstance(context).telriNexReminderMode = ""
    }
}
