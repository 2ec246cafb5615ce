package listener

import android.view.View
import com.torlanix.floatingtoolbox.view.FloatingToolbox

/**
 * The floating toolbox's buttons: code 0 the pinned item (its link opens), 1 the toolbox button
 * (the dialog of items opens), 2 the dialog's close button.
 */
class ToolboxClickListener(private val toolbox: FloatingToolbox, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (code) {
            0 -> toolbox.presenter.onPinClick()
            1 -> toolbox.presenter.onBoxClick()
            else -> toolbox.toolboxDialog.dismiss()
        }
    }
}
