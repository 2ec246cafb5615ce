package app.brivanor.dashboard

import android.view.View
import app.router2.memberLoyaltyPointRoute
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import config.AppConfig
import router.AppRouter

/**
 * Taps on the member card's rows: code 0 (the loyalty points row) opens the loyalty point page,
 * code 1 (the favourite store row without a store) opens the page where the member picks one.
 */
class MemberCardClickListener(private val holder: MemberCardViewHolder, private val code: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = holder.itemView.context
        when (code) {
            0 -> AppRouter.memberLoyaltyPointRoute().navigate(context, null)
            1 -> AppRouter.createRoute(
                "com.torlanix.base.router.args.BindingFavoriteLocationFragment",
                BindingFavoriteLocationFragmentArgs(AppConfig.getBindingFavoriteLocationUrl()).toBundle(),
            ).navigate(context, null)
        }
    }
}
