/*
 * Handles a click by routing to the coupon point-exchange list screen from the layout's context,
 * with null as the second argument.
 */
package app.coupon.exchange

import android.view.View
import app.coupon.R
import com.torlanix.nineyirouter.NyRouter

class ExchangeEntryClickListener(private val layout: ExchangeEntryLayout, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        NyRouter.route(R.string.routingCouponPointExchangeListActivity).navigate(layout.context, null)
    }
}
