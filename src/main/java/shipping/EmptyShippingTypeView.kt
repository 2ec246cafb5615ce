/*
 * Implements both calls of the ShippingTypeView contract as no-ops: no listener is kept and the
 * bound position, item and display settings are discarded, so the view stays blank.
 */
package shipping

import android.content.Context
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import payment.ShippingItem

/**
 * 不繪製任何 UI 的配送類型列表
 */
class EmptyShippingTypeView(context: Context) : ShippingTypeView(context) {
    override fun setOnCheckRadioClickListener(listener: ShippingTypeListener) = Unit

    override fun bind(
        position: Int,
        wrapper: ShippingItem,
        deliveryTypeDisplaySettingDetailList: List<ShopShippingTypeDisplaySettingDetail>
    ) = Unit
}
