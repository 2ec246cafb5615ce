package shipping

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The cart's shipping and delivery block: its links open the shipping weight profile page and the
 * store list.
 */
class ShippingDeliveryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
