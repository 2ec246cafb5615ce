package invite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.router.routeContentRedirect
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse.InvitePromoCode
import router.AppRouter

/**
 * Binds an invite-page button to the running promotion. Kind 0 (the details button) opens the
 * promotion's detail page (InviteCodeDetailFragment with its promotion engine id); kind 1 (the
 * invite button) is usable only while a promotion runs. Without a promotion both are disabled.
 */
class AdvertisingIdProvider(
    private val button: TextView,
    private val view: View,
    private val kind: Int,
) : Observer<InvitePromoCode?> {

    override fun onChanged(value: InvitePromoCode?) {
        button.isEnabled = value != null
        if (kind == 0 && value != null) {
            button.setOnClickListener {
                val bundle = Bundle().apply {
                    putLong(
                        "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId",
                        value.PromotionEngineId
                    )
                }
                AppRouter.routeContentRedirect(DETAIL_FRAGMENT, bundle).navigate(view.context, null)
            }
        }
    }

    private companion object {
        const val DETAIL_FRAGMENT = "com.torlanix.invitecode.detail.InviteCodeDetailFragment"
    }
}
