package app.dratera

import android.view.View
import com.torlanix.brivanor.dratera.UpdateDrateRaDialog

/** Clears the carrier dialog's error once the member goes back into the code field. */
class CarrierFocusListener(private val dialog: UpdateDrateRaDialog) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && dialog.hasError) {
            dialog.clearError()
        }
    }
}
