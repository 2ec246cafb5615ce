/*
 * Sets each grid position's span from its item's view type, read directly from fragment.itemList:
 * type 2 takes one span, and every other type takes two.
 */
package coupon.product

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class CouponSpanSizeLookup(
    private val fragment: CouponProductFragment
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val type = fragment.itemList[position].getViewType()
        val gridSpanSize = 2
        val singleSpanSize = 1

        return if (type == 2) singleSpanSize else gridSpanSize
    }
}
