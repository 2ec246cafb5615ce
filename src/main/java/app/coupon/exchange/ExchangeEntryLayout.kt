/*
 * Builds a vertical entry row that inflates its own layout and opens the point-exchange list when
 * the redeem text or its arrow is tapped. A presenter can show or hide the row. Views are looked
 * up lazily by id, so they resolve only once inflation in init has run.
 */
package app.coupon.exchange

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.coupon.R
import app.fragment.ViewBinder

class ExchangeEntryLayout @JvmOverloads constructor(context: Context) : LinearLayout(context), ExchangeEntryView {

    private var presenter: ExchangeEntryPresenter? = null
    private val layout: LinearLayout by ViewBinder.lazyView(this, R.id.coupon_exchange_entry_layout)
    private val gotoCouponExchangeView: TextView by ViewBinder.lazyView(this, R.id.coupon_exchange_entry_goto_redeem)
    private val gotoCouponExchangeArrow: TextView by ViewBinder.lazyView(this, R.id.exchange_entry_arrow)


    init {
        orientation = VERTICAL
        // Must come before the listeners below, because the lazy views are found among these
        // inflated children.
        inflate(context, R.layout.coupon_exchange_entry, this)
        this.gotoCouponExchangeView.setOnClickListener(ExchangeEntryClickListener(this, 0))
        this.gotoCouponExchangeArrow.setOnClickListener(ExchangeEntryClickListener(this, 1))
    }

    /**
     * Hides the inner inflated layout, not this container itself.
     */
    override fun hide() {
        layout.visibility = View.GONE
    }

    override fun show() {
        layout.visibility = View.VISIBLE
    }

    override fun setPresenter(presenter: ExchangeEntryPresenter) {
        this.presenter = presenter
    }
}
