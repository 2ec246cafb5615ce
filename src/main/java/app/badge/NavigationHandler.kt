/*
 * Turns a custom UI NavigationAction into an in-app navigation, a dialog or the opening of a URL,
 * and maps actions to analytics labels. navigate dispatches on the action. Most tab destinations
 * first check whether the hosting Activity already shows that screen and return early, so tapping
 * the current tab does nothing. Barcode actions read login data from the default shared
 * preferences to choose between a barcode, a setup dialog and an alert. getAnalyticsLabel returns
 * null for the navigation page, the barcode actions and the custom URL action.
 */
package app.badge

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import androidx.fragment.app.FragmentActivity
import barcode.BarcodeDialogs
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.notify.NotifyMessageType
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.trace.pager.TraceListTabFragment
import dialog.DialogUtils
import fragments.visibleFragment
import fragments.visibleFragmentId
import launcher.ActivityLauncher
import app.fragment.UrlUtils
import links.open
import login.FeatureFlags
import app.modules.ModuleRegistry
import app.modules.ModuleRegistryHolder
import app.navigation.AppRoutes
import app.router.routeContentRedirect
import res.StringRes
import router.AppRouter
import app.router2.navigationPageRoute
import com.torlanix.nineyirouter.NyRouter
import router.RouteInfo

class NavigationHandler(val context: Context) {

    /**
     * A null or unlisted action does nothing, and url is read only for NavToCustomUrl. When
     * context is not an Activity, the visible-fragment checks yield null, so the early returns are
     * skipped and the destination opens anyway.
     */
    fun navigate(action: NavigationAction?, url: String?) {
        when (action) {
            NavigationAction.NavToNavigationPage -> {
                // RouteInfoInitializer makes the launched activity receive the flags from
                // ActivityFlagsInitializer.
                AppRouter.navigationPageRoute().apply { withInfo(RouteInfoInitializer) }.start(context, null)
            }
            NavigationAction.NavToHome -> {
                if ((context as? Activity)?.visibleFragment() is ShopMainFragmentV2) return
                AppRoutes.openHomepage(context)
            }
            // The custom UI names the search and cart tabs either way.
            NavigationAction.NavToSearchPage, NavigationAction.NavToSearch -> {
                if ((context as? Activity)?.visibleFragment() is SearchPageFragment) return
                AppRoutes.openSearch(context, "")
            }
            // Unlike the other tabs, the cart opens without checking the visible fragment, so it
            // can be launched again while already showing.
            NavigationAction.NavToShoppingCart, NavigationAction.NavToCart -> {
                AppRoutes.openShoppingCart(context)
            }
            NavigationAction.NavToMember -> {
                if ((context as? Activity)?.visibleFragment() is BrivaNorFragmentV2) return

                // A logged-in user goes to the member page through a content redirect route, and
                // anyone else is sent to the login screen.
                if (FeatureFlags.isLogin()) {
                    AppRouter.routeContentRedirect("com.torlanix.base.router.args.BrivaNorFragment").start(context, null)
                } else {
                    NyRouter.build(StringRes.routingLoginSimpleFragment).start(context, null)
                }
            }
            NavigationAction.NavToFavorite -> {
                if ((context as? Activity)?.visibleFragment() is TraceListTabFragment) return
                ActivityLauncher.favoriteHandler().handle(context)
            }
            NavigationAction.NavToAnnounce -> {
                if ((context as? Activity)?.visibleFragment() is NotifyTabFragment) return
                ActivityLauncher.notifyHandler(NotifyMessageType.NormalMessage).handle(context)
            }
            NavigationAction.NavToBoardList -> {
                if ((context as? Activity)?.visibleFragment() is IxroRixListFragment) return
                ActivityLauncher.boardListHandler().handle(context)
            }
            NavigationAction.NavToCoupon -> {
                // Coupon and discount screens are detected by comparing the visible fragment's id
                // with a value from ModuleRegistry, not by the fragment's type.
                if ((context as? Activity)?.visibleFragmentId() == ModuleRegistry.apiModule.description) return
                ModuleRegistry.apiModule
                AppRouter.listRoute("list").start(context, null)
            }
            NavigationAction.NavToHistory -> {
                // Shares the TraceListTabFragment check with NavToFavorite, so while that fragment
                // is visible both actions do nothing.
                if ((context as? Activity)?.visibleFragment() is TraceListTabFragment) return
                ActivityLauncher.historyHandler().handle(context)
            }
            NavigationAction.NavToDiscount -> {
                if ((context as? Activity)?.visibleFragmentId() == ModuleRegistry.authModule.getMessage()) return
                AppRoutes.promotionListRoute().start(context)
            }
            NavigationAction.ShowMemberBarcode -> {
                // The barcode dialogs need a FragmentActivity, and with any other context this
                // action does nothing.
                val activity = context as? FragmentActivity ?: return
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                // Both the barcode and its type must be non-empty. A missing key reads as empty,
                // so a user without stored member data gets the alert instead.
                if (preferences.getString("com.login.member.barcode", "").orEmpty().isNotEmpty() &&
                        preferences.getString("com.login.member.barcodetype", "").orEmpty().isNotEmpty()) {
                    BarcodeDialogs().showMemberBarcode(activity)
                } else {
                    DialogUtils.showAlert(activity, activity.getString(StringRes.sidebar_item_member_barcode),
                            activity.getString(StringRes.alertdialog_message_login_and_fill_data), null)
                }
            }
            NavigationAction.ShowCarrierBarcode -> {
                val activity = context as? FragmentActivity ?: return
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                // The carrier flow needs only a stored barcode type. An empty or missing
                // com.login.member.dratera value opens the setup dialog, and any stored value
                // shows the existing one.
                if (preferences.getString("com.login.member.barcodetype", "").orEmpty().isNotEmpty()) {
                    if (preferences.getString("com.login.member.dratera", "") == "") {
                        BarcodeDialogs().showDrateRaSetup(activity, null)
                    } else {
                        BarcodeDialogs().showDrateRa(activity)
                    }
                } else {
                    DialogUtils.showAlert(activity, activity.getString(StringRes.sidebar_item_member_barcode),
                            activity.getString(StringRes.alertdialog_message_login_and_fill_data), null)
                }
            }
            NavigationAction.NavToCustomUrl -> {
                // Null or blank URLs are ignored. A registered action handler for the URL comes
                // first. Only when none is found does the elvis fall through: recognized URLs open
                // through the Activity, which requires context to be one or the cast throws, and
                // anything else goes to ActivityLauncher.openUrl.
                if (url.isNullOrBlank()) return
                ModuleRegistryHolder.instance?.getActionHandler(url)?.handle(context)
                        ?: if (UrlUtils.isUrl(url, false)) {
                    (context as Activity).open(url)
                } else ActivityLauncher.openUrl(context, url, false)
            }
            else -> {}
        }
    }

    /**
     * Returns a localized label for analytics, and aliases share one label. For example, NavToCart
     * and NavToShoppingCart both give fa_shopping_cart. Any action without a label, including
     * null, gives null.
     */
    fun getAnalyticsLabel(action: NavigationAction?): String? {
        return when (action) {
            NavigationAction.NavToHome -> context.getString(StringRes.fa_home)
            NavigationAction.NavToSearchPage, NavigationAction.NavToSearch -> context.getString(StringRes.fa_search)
            NavigationAction.NavToShoppingCart, NavigationAction.NavToCart -> context.getString(StringRes.fa_shopping_cart)
            NavigationAction.NavToMember -> context.getString(StringRes.fa_vip_member)
            NavigationAction.NavToFavorite -> context.getString(StringRes.fa_wish_list)
            NavigationAction.NavToAnnounce -> context.getString(StringRes.fa_notification)
            NavigationAction.NavToBoardList -> context.getString(StringRes.fa_board_list)
            NavigationAction.NavToCoupon -> context.getString(StringRes.fa_ecoupon_list)
            NavigationAction.NavToHistory -> context.getString(StringRes.fa_sale_page_history)
            NavigationAction.NavToDiscount -> context.getString(StringRes.fa_promotion_list)
            else -> null
        }
    }

    /**
     * Passed to withInfo so that the route's RouteInfo applies ActivityFlagsInitializer to the
     * activity it starts.
     */
    private object RouteInfoInitializer : Function1<RouteInfo, Unit> {
        override fun invoke(info: RouteInfo) {
            info.onActivity(ActivityFlagsInitializer)
        }
    }
}
