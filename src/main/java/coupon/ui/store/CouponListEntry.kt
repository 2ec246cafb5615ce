package coupon.ui.store

import com.torlanix.data.model.php.PhpCouponItem

/**
 * One row of the store coupon list: its [item] and its row [type] (0 a coupon, 1 a placeholder,
 * 2 the footer).
 */
interface CouponListEntry {
    val item: PhpCouponItem
    val type: Int
}
