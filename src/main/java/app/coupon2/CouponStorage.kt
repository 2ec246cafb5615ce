/*
 * Contract for holding one coupon item with an expiry and a redeemed flag, where load may return
 * null; it also covers a dialog and key lookup.
 */
package app.coupon2

import android.content.Context
import com.torlanix.data.model.php.PhpCouponItem

interface CouponStorage {
	fun isEmpty(): Boolean
	fun load(): PhpCouponItem?
	fun save(item: PhpCouponItem)
	fun clear()
	fun reset()
	fun isExpired(): Boolean
	fun getExpiryTime(): Long
	fun setRedeemed(redeemed: Boolean)
	fun showDialog(context: Context?, message: String, title: String, theme: Int)
	fun resolveKey(key: String): String
}
