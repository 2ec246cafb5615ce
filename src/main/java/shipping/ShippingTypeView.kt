/*
 * Base RelativeLayout for a shipping type row, where subclasses register the radio click listener
 * and bind a positioned shipping item with its shop display settings. JvmOverloads generates the
 * one-, two- and three-argument constructors, so both code and XML inflation can create
 * subclasses.
 */
package shipping

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import payment.ShippingItem

abstract class ShippingTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    abstract fun setOnCheckRadioClickListener(listener: ShippingTypeListener)

    abstract fun bind(
        position: Int,
        wrapper: ShippingItem,
        deliveryTypeDisplaySettingDetailList: List<ShopShippingTypeDisplaySettingDetail>
    )
}
