/*
 * Footer row entry of type 2, returning a new empty coupon on each read.
 */
package coupon.ui.store

import com.torlanix.data.model.php.PhpCouponItem

class FooterCouponEntry : CouponListEntry {
    override val item: PhpCouponItem
        get() = PhpCouponItem()
    override val type: Int
        get() = 2
}
