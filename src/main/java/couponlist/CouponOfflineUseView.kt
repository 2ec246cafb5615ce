package couponlist

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The coupon list's offline-use entry of a coupon; a tap opens the coupon's detail page. */
class CouponOfflineUseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
