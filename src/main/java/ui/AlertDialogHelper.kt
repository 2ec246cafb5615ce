package ui

import android.content.Context
import android.content.DialogInterface
import dialog.DialogUtils

/** Shows a titled alert with up to two buttons; a null button text leaves that button out. */
object AlertDialogHelper {

    @JvmStatic
    fun show(
        context: Context?,
        title: String?,
        message: String?,
        positiveText: String?,
        positive: DialogInterface.OnClickListener?,
        negativeText: String?,
        negative: DialogInterface.OnClickListener?,
        dismiss: DialogInterface.OnDismissListener?
    ) {
        context ?: return
        DialogUtils.showDialog(context, title, message, positiveText, positive, negativeText, negative, true, dismiss)
    }
}
