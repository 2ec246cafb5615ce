package offlineview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.event.StringRes2

/** Makes the in-store barcode card's two tab views: the coupon's barcode and the member's barcode. */
class CustomTabsFactory(private val context: Context) : () -> List<View> {
    override fun invoke(): List<View> =
        listOf(StringRes2.coupon_offline_use_tab_coupon, StringRes2.coupon_offline_use_tab_member).map {
            TextView(context).apply {
                setText(it)
                gravity = Gravity.CENTER
            }
        }
}
