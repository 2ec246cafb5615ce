package refereeemployee

import android.content.DialogInterface
import com.torlanix.settings.referee.RefereeEmployeeListFragment
import uiutils.ActivityUtils

/**
 * OK on the referee dialog (the server's answer to a binding that was not made): closes the
 * referee screen.
 */
class RefereeDialogPositiveListener(private val fragment: RefereeEmployeeListFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.activity?.finish()
        ActivityUtils.afterFinish(fragment.activity)
    }
}
