/*
 * List item holding a required coupon, reported with view type 3 unless another is given.
 */
package coupon.product

import com.torlanix.module.coupon.model.Coupon

class CouponSectionItem(
    data: Coupon,
    itemData: Coupon = data,
    viewType: Int = 3
) : ItemViewHolder {

    private val itemData: Coupon = itemData
    private val viewType: Int = viewType
    override fun getViewType(): Int = viewType

    override fun getItemData(): Any = itemData
}
