package couponproduct

/** Holds the listener a coupon's product entry reports its tap to. */
class CouponProductClickHolder(val listener: OnItemClickListener?) {

    fun interface OnItemClickListener {
        fun onItemClick()
    }
}
