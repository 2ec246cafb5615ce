package invite

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.cms.viewholder.CmsActionClickListener
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.invitecode.InviteCodeFragment
import java.text.DateFormat
import java.util.Date

/**
 * Observer of two parts of the invite-code page, fixed by the constructor used. Invite-code form:
 * shows the member's code and makes the copy button copy it (with the page's copy toast), enabled
 * only while there is a code. Promotion form: shows the promotion's period, rule and reward titles
 * and fills the page's rule and reward lists, one line each.
 */
class CouponOfflineUseViewModel private constructor(
    private val kind: Int,
    private val first: TextView,
    private val second: TextView,
    private val root: View?,
    private val fragment: InviteCodeFragment,
    private val third: TextView?
) : Observer<Any?> {

    constructor(inviteCode: TextView, copyCode: TextView, root: View, fragment: InviteCodeFragment) :
        this(INVITE_CODE, inviteCode, copyCode, root, fragment, null)

    constructor(dateTime: TextView, ruleTitle: TextView, fragment: InviteCodeFragment, rewardTitle: TextView) :
        this(PROMOTION, dateTime, ruleTitle, null, fragment, rewardTitle)

    override fun onChanged(value: Any?) {
        if (kind == INVITE_CODE) {
            val code = value as String?
            first.text = code
            if (code.isNullOrEmpty()) {
                fragment.disableButton(second)
            } else {
                fragment.enableButton(second)
                second.setOnClickListener(CmsActionClickListener(root!!, code, fragment))
            }
        } else {
            val promotion = value as InvitePromoCodeResponse.InvitePromotion? ?: return
            val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
            first.text = format.format(Date(promotion.startDateTime)) + " - " +
                format.format(Date(promotion.endDateTime))
            second.text = promotion.ruleTitle
            third?.text = promotion.rewardTitle
            fill(fragment.ruleListContainer, promotion.rules)
            fill(fragment.rewardListContainer, promotion.rewards)
        }
    }

    private fun fill(container: LinearLayout, lines: List<String>?) {
        container.removeAllViews()
        lines?.forEach { line ->
            container.addView(TextView(container.context).apply { text = line })
        }
    }

    private companion object {
        const val INVITE_CODE = 0
        const val PROMOTION = 1
    }
}
