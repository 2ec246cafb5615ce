/*
 * Wraps a real coupon as a list entry of row type 0.
 */
package coupon.ui.store

import com.torlanix.data.model.php.PhpCouponItem

class CouponItemEntry(override val item: PhpCouponItem) : CouponListEntry {
    override val type: Int
        get() = 0
}
