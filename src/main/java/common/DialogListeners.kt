package common

import android.content.DialogInterface

/** Shared dialog button listeners. */
object DialogListeners {

    /** Closes the dialog and does nothing else. */
    @JvmField
    val DEFAULT = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
