/*
 * Handles a click on a shipping type row by calling the row holder's listener, and does nothing
 * when that listener is null. The type flag chooses between opening details and selecting a type.
 */
package shipping

import android.view.View
import app.shipping.type.ShippingType
import payment.ShippingItem

class ShippingTypeClickListener(
    private val holder: ShippingTypeItemView,
    private val item: ShippingItem,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 opens the shipping detail, any other value selects the shipping type
        when (type) {
            0 -> {
                holder.listener?.onShippingDetailClicked(holder.viewHolder.position, item)
            }
            else -> {
                if (item.shippingType.shippingProfileTypeDef == ShippingType.Oversea.name) {
                    // An oversea selection passes only the first delivery type's id, so an empty
                    // deliveryTypeList throws here.
                    holder.listener?.onOverseaTypeSelected(item.shippingType.deliveryTypeList[0].id.toInt())
                } else {
                    holder.listener?.onShippingTypeSelected(holder.viewHolder.position, item)
                }
            }
        }
    }
}
