package app.dratera

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import app.event.ViewIds
import com.torlanix.brivanor.dratera.FinishedUpdateDrateRaDialog
import com.torlanix.brivanor.dratera.UpdateDrateRaDialog

/**
 * The carrier dialog's observers of its view model, by [kind]: 0 the loading flag (progress
 * shown while loading; once loaded, the stored code fills an empty field), 1 a failed save (its
 * message shown under the field), 2 a finished save (the dialog closes and the confirmation opens).
 */
class CarrierObserver(private val dialog: UpdateDrateRaDialog, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (dialog.view == null) return
        when (kind) {
            0 -> {
                val loading = value == true
                dialog.root.findViewById<ProgressBar>(ViewIds.progress_view).visibility =
                    if (loading) View.VISIBLE else View.GONE
                val code = dialog.viewModel.carrierCode.value
                if (!loading && !code.isNullOrEmpty() && dialog.carrierEditText.text.isEmpty()) {
                    dialog.carrierEditText.setText(code)
                }
            }
            1 -> dialog.showError(value as? String ?: "")
            2 -> {
                val fragmentManager = dialog.parentFragmentManager
                dialog.dismiss()
                FinishedUpdateDrateRaDialog()
                    .show(fragmentManager, FinishedUpdateDrateRaDialog::class.java.name)
            }
        }
    }
}
