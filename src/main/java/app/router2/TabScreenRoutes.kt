package app.router2

import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.reward.RewardPointGiftListFragment
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.staffboarddetail.IxroRixDetailFragment
import com.torlanix.trace.pager.TraceListTabFragment
import kotlin.reflect.KClass
import routeargs.LoginFragmentArgs
import routing.FragmentRouteRegistry
import skuinfo.SkuProperties

/**
 * The routes of the screens the bottom bar and the side bar open by route key (ActivityLauncher,
 * AppRouter, NavigationHandler): the trace list tabs (favourites, history), the notification tabs,
 * the staff board list, the shop information tabs, the search result (ActivityLauncher.openSearchResult), a reward
 * activity's gift choice and a gift's exchange page (ActivityLauncher.openChooseGift, launchExchange), a physical store's
 * detail (the store locator's rows, the nearby-stock lists), and the login route, whose screen is the login
 * module's host activity.
 * None has interceptors; the arguments travel as the route's bundle.
 */
private class TabScreenSpec(private val key: String) : SkuProperties {
    override fun getKey(): String = key

    override fun getPropertyNames(): List<String> = arrayListOf()

    override fun getArgsClass(): KClass<*> = LoginFragmentArgs::class
}

val TraceListTabFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(TraceListTabFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.TraceListTabFragment"))
}

val NotifyTabFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(NotifyTabFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.NotifyTabFragment"))
}

val IxroRixListFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(IxroRixListFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.IxroRixListFragment"))
}

val IxroRixDetailFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(IxroRixDetailFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.IxroRixDetailFragment"))
}

val SearchResultFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(SearchResultFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.SearchResultFragment"))
}

val ShopInformationTabFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(ShopInformationTabFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.ShopInformationTabFragment"))
}

val RewardPointGiftRoutes: FragmentRouteRegistry.() -> Unit = {
    register(RewardPointGiftListFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.RewardPointGiftListFragment"))
    register(LocationWizardRewardPointFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.LocationWizardRewardPointFragment"))
}

val O2OStoreDetailFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(O2OStoreDetailFragment::class.java.name, TabScreenSpec("com.torlanix.base.router.args.O2OStoreDetailFragment"))
}

/** The login route (StringRes.routingLoginSimpleFragment, AppRouter.loginRoute) opens LoginMainActivity. */
val LoginMainActivityRoute: FragmentRouteRegistry.() -> Unit = {
    register(LoginMainActivity::class.java.name, TabScreenSpec("com.torlanix.base.router.args.LoginSimpleFragment"))
}

/** The CMS hidden page (argument "HiddenSalePageHashCode") and custom page, opened by shop links (CmsPageUrlDeterminer). */
val HiddenSalePageFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(HiddenSalePageFragment::class.java.name, TabScreenSpec(CmsPageUrlDeterminer.HIDDEN_PAGE))
}

val CustomPageFragmentRoute: FragmentRouteRegistry.() -> Unit = {
    register(CustomPageFragment::class.java.name, TabScreenSpec(CmsPageUrlDeterminer.CUSTOM_PAGE))
}
