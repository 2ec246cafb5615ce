package invite

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.cms.viewholder.CmsActionClickListener
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse.InvitePromoCode
import com.torlanix.invitecode.InviteCodeFragment

/**
 * Draws the invite page's text parts. Made with the code views it shows the member's invite code
 * (the copy button copies it and shows the fragment's toast, through CmsActionClickListener;
 * without a code the button is disabled). Made with the period and title views it shows the promotion's period and lists its
 * rules and rewards in the fragment's containers, each title only when it has lines.
 */
class CouponOfflineUseViewModel private constructor(
    private val kind: Int,
    private val first: TextView,
    private val second: TextView,
    private val fragment: InviteCodeFragment,
) : Observer<Any?> {

    private var rewardTitle: TextView? = null

    constructor(inviteCode: TextView, copyCode: TextView, view: View, fragment: InviteCodeFragment) :
        this(0, inviteCode, copyCode, fragment)

    constructor(dateTime: TextView, ruleTitle: TextView, fragment: InviteCodeFragment, rewardTitle: TextView) :
        this(1, dateTime, ruleTitle, fragment) {
        this.rewardTitle = rewardTitle
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> showCode(value as String?)
            else -> showPromotion(value as InvitePromoCode?)
        }
    }

    private fun showCode(code: String?) {
        first.text = code.orEmpty()
        if (code.isNullOrEmpty()) {
            fragment.disableButton(second)
            return
        }
        fragment.enableButton(second)
        second.setOnClickListener(CmsActionClickListener(second, code, fragment))
    }

    private fun showPromotion(info: InvitePromoCode?) {
        first.text = if (info == null) "" else "${info.StartDateTime.orEmpty()} ~ ${info.EndDateTime.orEmpty()}"
        fillLines(fragment.ruleListContainer, second, info?.Rules.orEmpty())
        rewardTitle?.let { fillLines(fragment.rewardListContainer, it, info?.Rewards.orEmpty()) }
    }

    private fun fillLines(container: LinearLayout, title: TextView, lines: List<String>) {
        container.removeAllViews()
        lines.forEach { line ->
            container.addView(TextView(container.context).apply { text = line })
        }
        title.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
    }
}
