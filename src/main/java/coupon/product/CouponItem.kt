/*
 * List item for a coupon with view type 0 by default; with no arguments, it holds a placeholder
 * coupon built with status PRE_LOAD.
 */
package coupon.product

import com.torlanix.module.coupon.model.Coupon

class CouponItem(
    data: Coupon = Coupon.Builder().apply {
        status = Coupon.CouponStatus.PRE_LOAD
    }.build(),
    itemData: Coupon = data,
    viewType: Int = 0
) : ItemViewHolder {

    private val coupon: Coupon = itemData
    private val viewType: Int = viewType
    override fun getViewType(): Int = viewType

    override fun getItemData(): Any = coupon
}
