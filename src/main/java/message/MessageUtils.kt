package message

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.event.StringRes2

/**
 * Short messages for the user: a toast for a one-line notice, and the two-button alert the
 * "app not installed, download?" prompts build.
 */
object MessageUtils {

    @JvmStatic
    fun showMessage(context: Context?, message: CharSequence?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, message: CharSequence?) = showMessage(context, message)

    /** Not shown yet: the caller shows it. The second button is "Cancel". */
    @JvmStatic
    fun createDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence?,
        positive: DialogInterface.OnClickListener?,
        positiveText: CharSequence?,
        negative: DialogInterface.OnClickListener?
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(positiveText, positive)
            .setNegativeButton(StringRes2.cancel, negative)
        if (title != null) builder.setTitle(title)
        return builder.create()
    }
}
