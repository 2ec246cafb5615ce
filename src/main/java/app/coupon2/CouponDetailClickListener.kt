/*
 * Turns a click on the coupon detail screen into an action picked by the integer code. Only code 0
 * passes true to useCoupon, and code 1 waits for the confirm dialog.
 */
package app.coupon2

import android.view.View
import app.coupon.R
import dialog.DialogUtils
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment

class CouponDetailClickListener(
	private val fragment: ShopCouponDetailFragment,
	private val item: PhpCouponItem,
	private val action: Int
) : View.OnClickListener {
	override fun onClick(v: View?) {
		when (action) {
			0 -> {
				fragment.useCoupon(true, item)
			}
			1 -> {
				// Asks for confirmation first; confirming runs action 3
				val ctx = fragment.getContext()
				val msg = fragment.getString(R.string.coupon_detail_dialog_confirm_use_msg)
				DialogUtils.showConfirmDialog(ctx, msg, null, CouponDetailClickListener(fragment, item, 3))
			}
			2 -> {
				fragment.useCoupon(false, item)
			}
			else -> {
				// Every code other than 0, 1 and 2, including the 3 set by the confirm dialog,
				// ends here and acts like code 2.
				fragment.useCoupon(false, item)
			}
		}
	}
}
