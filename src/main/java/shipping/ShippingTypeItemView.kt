package shipping

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * One row of the shipping type list: its clicks go to [listener], and [viewHolder] carries the
 * row position the callbacks report.
 */
class ShippingTypeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {
    var listener: ShippingTypeListener? = null
    val viewHolder = ShippingTypeHolder(this)
}
