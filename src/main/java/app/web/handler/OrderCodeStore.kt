package app.web.handler

import android.content.Context

/**
 * The code of the last order that was tracked, kept in the app's preferences so the same order is
 * not tracked twice (from both the page script and the pay-finish cookie, or after a reload).
 */
class OrderCodeStore(context: Context) {

    private val prefs = context.getSharedPreferences("com.torlanix.ordercode", Context.MODE_PRIVATE)

    var orderCode: String?
        get() = prefs.getString(KEY_ORDER_CODE, null)
        set(value) {
            prefs.edit().putString(KEY_ORDER_CODE, value).apply()
        }

    private companion object {
        const val KEY_ORDER_CODE = "order.code"
    }
}
