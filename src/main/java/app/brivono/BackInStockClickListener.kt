/*
 * Routes a click on a BrivoNoDialogFragment button to the fragment's listener: type 0 calls
 * onConfirm and leaves the dialog open, while other types call onDismiss and then close the
 * fragment.
 */
package app.brivono

import android.view.View
import com.torlanix.brivono.dialog.BrivoNoDialogFragment

class BackInStockClickListener(
    private val fragment: BrivoNoDialogFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // 0: confirm button, any other type: dismiss button
            0 -> {
                fragment.listener?.onConfirm()
            }
            else -> {
                fragment.listener?.onDismiss()
                fragment.dismiss()
            }
        }
    }
}
