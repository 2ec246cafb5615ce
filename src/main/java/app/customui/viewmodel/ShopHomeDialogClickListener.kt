/*
 * Handles a click inside a shop home dialog, using an action number fixed when the listener is
 * built. Action 0 reads the dialog's callback as a ShopHomeDialogState, routes to the e-coupon or
 * coupon screen for its type, then dismisses. Any other action clears the origin activity's state
 * when that activity is a ViewModelContract, then dismisses.
 */
package app.customui.viewmodel

import android.view.View
import app.event.ViewModelContract
import com.torlanix.views.ShopHomeDialogFragment
import router.AppRouter
import shophome.ShopHomeDialogState

class ShopHomeDialogClickListener constructor(
    private val dialog: ShopHomeDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> dialog.apply {
                (callback as ShopHomeDialogState?)?.let {
                    // An id of -1 leaves only the let block, so no screen opens but the dialog
                    // below is still dismissed.
                    if (it.id == -1L) return@let
                    // Both e-coupon types open the same e-coupon route. Any type not listed here
                    // opens nothing.
                    when (it.type) {
                        ShopHomeDialogState.Type.FirstDownLoadECoupon,
                        ShopHomeDialogState.Type.ECouponDrawOut ->
                            AppRouter.toECoupon(it.id, 0, "arg_from_other").apply {
                                navigate(it.origin.activity, null)
                            }
                        ShopHomeDialogState.Type.FirstDownLoadCoupon ->
                            AppRouter.toCoupon(it.id, false).apply {
                                navigate(it.origin.activity, null)
                            }
                        else -> { /* Do Nothing */ }
                    }
                }
                // Dismissal runs in every case of action 0, including when callback is null.
                dismiss()
            }
            else -> dialog.apply {
                ((callback as ShopHomeDialogState?)?.origin?.activity as? ViewModelContract)?.clear()
                dismiss()
            }
        }
    }
}
