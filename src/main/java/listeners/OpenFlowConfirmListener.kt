package listeners

import android.content.DialogInterface
import com.torlanix.brivanor.BrivanorSettingFragment

/** The open-flow prompt's button: closes the prompt and leaves the user on the form to fill in. */
class OpenFlowConfirmListener(private val fragment: BrivanorSettingFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
