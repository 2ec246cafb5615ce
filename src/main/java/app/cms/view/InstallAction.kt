package app.cms.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent

/**
 * Positive button of an "app not installed" dialog: opens [payload], the intent that leads to the
 * app's store page, from the dialog's context. [owner] is the listener or screen that built the
 * dialog.
 */
class InstallAction(val owner: Any?, val payload: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = payload as? Intent ?: return
        (dialog as Dialog).context.startActivity(intent)
    }
}
