package invite

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import app.event.StringRes2
import com.torlanix.invitecode.InviteCodeFragment

/**
 * Binds the invite link: with a link the invite button shares it through the system's share
 * sheet; without one the invite button is disabled. [shareCode] is the copy button, which the
 * invite-code observer binds.
 */
class SalePageObserver(
    private val fragment: InviteCodeFragment,
    private val inviteButton: TextView,
    private val shareCode: TextView,
) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (value.isNullOrEmpty()) {
            fragment.disableButton(inviteButton)
            return
        }
        fragment.enableButton(inviteButton)
        inviteButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, value)
            }
            fragment.startActivity(
                Intent.createChooser(intent, fragment.getString(StringRes2.invite_code_fragment_actionbar_title))
            )
        }
    }
}
