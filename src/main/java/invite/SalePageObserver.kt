package invite

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torlanix.invitecode.InviteCodeFragment

/**
 * Observer of the invite-code page's share link: while there is one, the invite button (and the
 * code button beside it) are enabled and the invite button shares the link through the system
 * share sheet; without one both are disabled.
 */
class SalePageObserver(
    private val fragment: InviteCodeFragment,
    private val inviteButton: TextView,
    private val shareCode: TextView
) : Observer<String?> {

    override fun onChanged(value: String?) {
        if (value.isNullOrEmpty()) {
            fragment.disableButton(inviteButton)
            fragment.disableButton(shareCode)
            return
        }
        fragment.enableButton(inviteButton)
        fragment.enableButton(shareCode)
        inviteButton.setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, value)
            }
            it.context.startActivity(Intent.createChooser(send, null))
        }
    }
}
