package invite

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import router.AppRouter

/**
 * Observer of the invite page's promotion for one of its buttons. [mode] 0: the "go to detail"
 * button, shown while there is a promotion and opening its detail page. [mode] 1: the invite
 * button, shown only while there is a promotion. [root] is the page's view.
 */
class AdvertisingIdProvider(
    private val button: TextView,
    private val root: View,
    private val mode: Int
) : Observer<InvitePromoCodeResponse.InvitePromotion?> {

    override fun onChanged(value: InvitePromoCodeResponse.InvitePromotion?) {
        button.visibility = if (value != null) View.VISIBLE else View.GONE
        if (mode == 0 && value != null) {
            button.setOnClickListener {
                val args = Bundle().apply { putLong(PROMOTION_ENGINE_ID_KEY, value.promotionEngineId) }
                AppRouter.createRoute(INVITE_CODE_DETAIL_ROUTE, args).navigate(root.context)
            }
        }
    }

    private companion object {
        const val INVITE_CODE_DETAIL_ROUTE = "com.torlanix.base.router.args.InviteCodeDetailFragment"
        const val PROMOTION_ENGINE_ID_KEY =
            "com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId"
    }
}
