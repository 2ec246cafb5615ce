package couponcard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.click.ClickHandler
import com.torlanix.data.model.ecoupon.ECouponDetail

/** A coupon of a coupon choice list; a tap chooses it through [listener]. */
class CouponItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onCouponSelected(coupon: ECouponDetail)
    }

    var listener: Listener? = null
    lateinit var coupon: ECouponDetail

    init {
        setOnClickListener(ClickHandler(this))
    }
}
