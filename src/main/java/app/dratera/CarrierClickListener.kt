package app.dratera

import android.view.View
import com.torlanix.brivanor.dratera.UpdateDrateRaDialog

/**
 * The carrier dialog's buttons, by [kind]: 0 the positive button saves the typed code, 1 the
 * negative button closes the dialog.
 */
class CarrierClickListener(private val dialog: UpdateDrateRaDialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.clearError()
                dialog.viewModel.updateCarrierCode(dialog.carrierEditText.text.toString().trim())
            }
            else -> dialog.dismiss()
        }
    }
}
