package refereeemployee

import android.content.DialogInterface
import com.torlanix.settings.referee.RefereeEmployeeListFragment

/**
 * OK on the binding-failed dialog: closes the dialog and stays on the employee list to pick again.
 */
class BindingFailedPositiveListener(private val fragment: RefereeEmployeeListFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
