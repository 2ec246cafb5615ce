package invitedetail

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse.InvitePromoCodeDetail

/**
 * Draws the invite promotion detail page: name, period, description, and the friend's and the
 * inviter's rules one per line. No detail clears the texts.
 */
class DetailObserver(
    private val title: TextView,
    private val period: TextView,
    private val desc: TextView,
    private val rules: TextView,
    private val fragment: Fragment,
    private val inviterRules: TextView,
) : Observer<InvitePromoCodeDetail?> {

    override fun onChanged(value: InvitePromoCodeDetail?) {
        title.text = value?.PromotionName.orEmpty()
        period.text = if (value == null) "" else "${value.StartDateTime.orEmpty()} ~ ${value.EndDateTime.orEmpty()}"
        desc.text = value?.Description.orEmpty()
        rules.text = value?.Rules.orEmpty().joinToString("\n")
        inviterRules.text = value?.InviterRules.orEmpty().joinToString("\n")
    }
}
