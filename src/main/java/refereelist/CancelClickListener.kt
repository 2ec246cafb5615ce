package refereelist

import android.content.DialogInterface
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * The confirm dialog's cancel button: closes the dialog and sets the chosen row back to
 * [position].
 */
class CancelClickListener(
    private val fragment: LocationRefereeListFragment,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.selectedPosition = position
    }
}
