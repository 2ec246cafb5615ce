package couponcard

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.click.ClickHandler
import com.torlanix.data.model.ecoupon.ECouponDetail

/** A coupon card; a tap opens the coupon's detail page. */
class CouponCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The coupon shown: its id is what the detail page opens. */
    class Coupon(val id: Long, val detail: ECouponDetail?)

    lateinit var coupon: Coupon

    init {
        setOnClickListener(ClickHandler(this))
    }
}
