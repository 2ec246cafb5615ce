package launcher

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * "No thanks" in the app-rate dialog: never asks again.
 */
class RateNoThanksClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        dialog.dismiss()
    }
}
