package app.brivanor.dashboard

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import config.AppConfig
import memberitem.MemberCardData
import navigation.ActivityLauncher
import router.AppRouter

/**
 * Taps on the member card's details: code 0 (the favourite store's name) opens the page where the
 * member changes the store, code 1 (the tier's help icon) opens the member level page for the
 * card's tier.
 */
class MemberCardDetailClickListener(
    private val holder: MemberCardViewHolder,
    private val data: MemberCardData,
    private val code: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = holder.itemView.context
        when (code) {
            0 -> AppRouter.createRoute(
                "com.torlanix.base.router.args.BindingFavoriteLocationFragment",
                BindingFavoriteLocationFragmentArgs(AppConfig.getBindingFavoriteLocationUrl()).toBundle(),
            ).navigate(context, null)
            1 -> ActivityLauncher.openLevelDescription(
                context as? FragmentActivity,
                data.memberTier,
                data.tierState,
                data.name,
            )
        }
    }
}
