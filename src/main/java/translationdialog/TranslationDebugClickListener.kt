package translationdialog

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import translation.TranslationDebugHelper

/** Stores the tapped translation debug mode (its position in the list) and redraws the screen. */
class TranslationDebugClickListener(
    private val helper: TranslationDebugHelper,
    private val fragment: Fragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        helper.mode = which
        fragment.activity?.recreate()
    }
}
