package app.cms.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import payment.PaymentInfo

/**
 * Positive button of an "app not installed" dialog: opens [payload], the intent that leads to the
 * app's store page, from the dialog's context. [owner] is the listener or screen that built the
 * dialog; when it is the [PaymentInfo] of a payment app (the quick checkout's dialog), the button
 * opens that app's store page.
 */
class InstallAction(val owner: Any?, val payload: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = payload as? Intent
            ?: (owner as? PaymentInfo)?.let {
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + it.packageName))
            }
            ?: return
        (dialog as Dialog).context.startActivity(intent)
    }
}
