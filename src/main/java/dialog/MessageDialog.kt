package dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A plain message box with an OK button.
 */
object MessageDialog {

    /** Shows [message], under [title] when one is given. */
    @JvmStatic
    fun show(context: Context, message: String, title: String?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
