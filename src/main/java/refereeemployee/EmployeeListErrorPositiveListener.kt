package refereeemployee

import android.content.DialogInterface
import com.torlanix.settings.referee.RefereeEmployeeListFragment

/**
 * OK on the dialog shown when the employee list could not be loaded: leaves the list screen.
 */
class EmployeeListErrorPositiveListener(private val fragment: RefereeEmployeeListFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.parentFragmentManager.popBackStack()
    }
}
