/*
 * Placeholder row entry of type 1, returning a new blank coupon on each read.
 */
package coupon.ui.store

import com.torlanix.data.model.php.PhpCouponItem

class PlaceholderCouponEntry : CouponListEntry {
    override val item: PhpCouponItem
        get() = PhpCouponItem()
    override val type: Int
        get() = 1
}
