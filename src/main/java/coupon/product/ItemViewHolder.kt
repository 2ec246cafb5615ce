package coupon.product

/**
 * One row of the coupon product page's list: its view type (0 coupon, 1 category, 2 product,
 * 3 coupon section) and the data the row binds.
 */
interface ItemViewHolder {
    fun getViewType(): Int
    fun getItemData(): Any
}
