package dialog

import android.content.DialogInterface

/** Shared dialog button listeners. */
object DialogClickListeners {
    /** Closes the dialog and does nothing else. */
    @JvmField
    val CANCEL = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
