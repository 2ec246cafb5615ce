package launcher

import action.ActionHandler
import routehandler.RouteMetaHandler
import router.ActionRunner
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.fragment.ImageLoader
import app.navigation.AppRoutes
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointRuleFragment
import config.AppConfig
import handler.ActionHandlerImpl
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.notify.NotifyMessageType
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupMainFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import router.AppRouter

/**
 * Opens the app's screens that have no route builder of their own, through the router: the
 * favourites / history tabs, the notifications, the staff board list and a board's work, the shop
 * information tabs, a reward gift's redemption, other fragments by their route key; and links,
 * videos, the system's app settings, and freeing image memory. Each handler is the route of its
 * screen, opened with handle(context).
 */
object ActivityLauncher {

    private const val TRACE_LIST_TAB = "com.torlanix.base.router.args.TraceListTabFragment"
    private const val NOTIFY_TAB = "com.torlanix.base.router.args.NotifyTabFragment"
    private const val IXRORIX_LIST = "com.torlanix.base.router.args.IxroRixListFragment"
    private const val IXRORIX_DETAIL = "com.torlanix.base.router.args.IxroRixDetailFragment"
    private const val LOCATION_WIZARD_REWARD_POINT = "com.torlanix.base.router.args.LocationWizardRewardPointFragment"
    private const val SHOP_INFORMATION_TAB = "com.torlanix.base.router.args.ShopInformationTabFragment"
    private const val ROUTE_KEY_PREFIX = "com.torlanix.base.router.args."

    /** The trace list's pager position: favourites 0, history 1, back-in-stock 2. */
    private const val TRACE_PAGER_POSITION = "tracePagerSelectedPosition"

    /** The trace list opened on the favourites tab. */
    @JvmStatic
    fun favoriteHandler(): RouteMeta = traceListRoute(0)

    /** The trace list opened on the browsing-history tab. */
    @JvmStatic
    fun historyHandler(): RouteMeta = traceListRoute(1)

    /** The loyalty point instruction page (the shop's web page), as the point screen's help icon opens it. */
    fun actionHandler(): ActionHandlerImpl = ActionHandlerImpl(
        fragmentaction.ActionRunner.create(LoyaltyPointRuleFragment::class.java).also {
            it.bundle = Bundle().apply {
                putString("com.torlanix.extra.url", "https://" + AppConfig.config.getHost() + "/V2/LoyaltyPoint/Instruction")
            }
        }
    )

    /**
     * The retail-store home's store prompt (the same for every retail-store channel [code]): the
     * pickup store choice (by name or area), opened over the home.
     */
    @JvmStatic
    fun createAction(code: String): action.ActionRunner =
        action.ActionRunner.forClass(RetailStorePickupMainFragment::class.java)

    /** The notification tabs opened on [type]'s list. */
    @JvmStatic
    fun notifyHandler(type: NotifyMessageType): RouteMeta =
        AppRouter.createRoute(NOTIFY_TAB, Bundle().apply { putString("notifyMessageType", type.name) })

    /** The staff board list. */
    @JvmStatic
    fun boardListHandler(): RouteMeta = AppRouter.createRoute(IXRORIX_LIST)

    /**
     * Hands [url] to the system as a VIEW intent: the app's own schemes reach its screens, other
     * links the app that handles them. With [newTask] the link opens in a new task.
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String, newTask: Boolean) {
        context ?: return
        val flags = if (newTask) Intent.FLAG_ACTIVITY_NEW_TASK else 0
        AppRouter.externalLinkRoute(url, flags).navigate(context)
    }

    /** Opens [url] as [openUrl] does. */
    @JvmStatic
    fun launchUrl(context: Context?, url: String, newTask: Boolean) = openUrl(context, url, newTask)

    /** Opens [url] as [openUrl] does. */
    @JvmStatic
    fun openWebUrl(context: Context?, url: String, newTask: Boolean) = openUrl(context, url, newTask)

    /** The fragment route of [fragmentClass] (see [fragmentRoute]), ready to launch. */
    @JvmStatic
    fun createFragmentRoute(fragmentClass: Class<out Fragment>, bundle: Bundle): FragmentLauncher =
        FragmentLauncher(fragmentRoute(fragmentClass, bundle))

    /** The favourites tab of the trace list, as the side bar opens it. */
    @JvmStatic
    fun traceTelreMex(): ActionHandler = RouteMetaHandler(favoriteHandler())

    /** The browsing-history tab of the trace list, as the side bar opens it. */
    @JvmStatic
    fun norvaBex(): ActionHandler = RouteMetaHandler(historyHandler())

    @JvmStatic
    fun notifyTab(type: NotifyMessageType): ActionHandler = RouteMetaHandler(notifyHandler(type))

    @JvmStatic
    fun ixroRixList(): ActionHandler = RouteMetaHandler(boardListHandler())

    /** One work of the staff board, by its work id and primary id. */
    @JvmStatic
    fun ixroRixRoute(workId: String?, primaryId: String?): RouteMeta =
        AppRouter.createRoute(IXRORIX_DETAIL, Bundle().apply {
            putString("com.torlanix.extra.workId", workId)
            putString("com.torlanix.extra.primaryId", primaryId)
        })

    /** The detail page of a staff board work ([workId], [primaryId]), ready to run. */
    @JvmStatic
    fun buildRoute(workId: String, primaryId: String): ActionRunner = ActionRunner(ixroRixRoute(workId, primaryId))

    @JvmStatic
    fun createIxroRixWorkRoute(workId: String?, primaryId: String?): ActionRunner = ActionRunner(ixroRixRoute(workId, primaryId))

    /** A related work of a board work; the same screen as [ixroRixRoute]. */
    @JvmStatic
    fun createRelatedWorkAction(workId: String?, primaryId: String?): ActionRunner = createIxroRixWorkRoute(workId, primaryId)

    /**
     * The redemption page of a reward-point gift: the gift ([giftId], [name], [imageUrl]), its
     * barcode and barcode type, and the reward activity it belongs to.
     */
    @JvmStatic
    fun launchExchange(
        context: Context?,
        giftId: Int,
        name: String?,
        imageUrl: String?,
        barCode: String?,
        barCodeTypeDef: String?,
        activityId: Int
    ) {
        AppRouter.createRoute(LOCATION_WIZARD_REWARD_POINT, Bundle().apply {
            putInt("reward.location.activity.gift.id", giftId)
            putString("reward.location.activity.name", name)
            putString("reward.location.activity.imgurl", imageUrl)
            putString("reward.location.barcode", barCode)
            putString("reward.location.barcode.type", barCodeTypeDef)
            putInt("reward.location.activity.id", activityId)
        }).navigate(context)
    }

    /** The shop information tabs with [bundle] as their arguments. */
    @JvmStatic
    fun shopInformationTab(bundle: Bundle): ActionHandler =
        RouteMetaHandler(AppRouter.createRoute(SHOP_INFORMATION_TAB, bundle))

    /** Opens the fragment route named after [fragmentClass] (see [fragmentRoute]). */
    @JvmStatic
    fun launchFragment(fragmentClass: Class<out Fragment>, bundle: Bundle): ActionHandler =
        RouteMetaHandler(fragmentRoute(fragmentClass, bundle))

    /** The fragment route named after [fragmentClass] ("com.torlanix.base.router.args." + its name). */
    private fun fragmentRoute(fragmentClass: Class<out Fragment>, bundle: Bundle): RouteMeta =
        AppRouter.createRoute(ROUTE_KEY_PREFIX + fragmentClass.simpleName, bundle)

    /**
     * The member's consume record page titled [title]: the custom-rule rows ([details]) and the
     * channel rows ([channelsInfo]).
     */
    @JvmStatic
    fun launchConsumeDetail(
        context: Context?,
        details: ArrayList<MemberConsumeInfo>?,
        channelsInfo: ArrayList<MemberConsumeInfo>?,
        title: String?
    ) {
        AppRouter.createRoute(ROUTE_KEY_PREFIX + "BrivanorConsumeRecordFragment", Bundle().apply {
            putParcelableArrayList("brivanor.cosumerecord.custommember.data", details)
            putParcelableArrayList("brivanor.cosumerecord.othermember.data", channelsInfo)
            putString("brivanor.cosumerecord.title", title)
        }).navigate(context)
    }

    /**
     * The gifts of the reward activity [activityId] to choose one to exchange, titled [title], with
     * the member's [memberPoint].
     */
    @JvmStatic
    fun openChooseGift(
        context: Context?,
        memberPoint: Int,
        gifts: List<RewardPointGiftList>,
        title: String?,
        activityId: Int
    ) {
        AppRouter.createRoute(ROUTE_KEY_PREFIX + "RewardPointGiftListFragment", Bundle().apply {
            putString("reward.point.gift.list.title", title)
            putParcelableArrayList("reward.point.gift.list.data", ArrayList(gifts))
            putInt("reward.point.gift.list.mypoint", memberPoint)
            putInt("reward.point.activity.id", activityId)
        }).navigate(context)
    }

    /**
     * The search result for [keyword], limited to [shippingType] when there is one; [searchType]
     * is the analytics label of where the search came from (history, suggestion, popular keyword).
     */
    @JvmStatic
    fun openSearchResult(context: Context?, keyword: String, shippingType: String?, searchType: String) {
        val bundle = Bundle().apply {
            putParcelable(
                "com.torlanix.search.result.ARG",
                SearchResultFragmentArgument(keyword = keyword, shippingTypes = shippingType.orEmpty())
            )
            putString("com.torlanix.extra.searchType", searchType)
        }
        AppRouter.createRoute(ROUTE_KEY_PREFIX + "SearchResultFragment", bundle).handle(context)
    }

    /** [openSearchResult] as the search result's keyword tags call it; no search type: empty. */
    @JvmStatic
    fun launch(context: Context?, keyword: String, shippingType: String?, searchType: String?) =
        openSearchResult(context, keyword, shippingType, searchType.orEmpty())

    /** The home page, on top of the task's existing home. */
    @JvmStatic
    fun openHome(activity: Activity?) {
        activity ?: return
        AppRoutes.openHomepage(activity)
    }

    /** The YouTube player for the video [mediaId]. */
    @JvmStatic
    fun openVideo(context: Context, mediaId: String) {
        context.startActivity(Intent().setClassName(context, "com.torlanix.fanpage.FanPageYouTubeActivity").putExtra("videoName", mediaId))
    }

    /** The system's settings page of this app, for [requestCode]. */
    @JvmStatic
    fun openAppSettings(activity: Activity, requestCode: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, requestCode)
    }

    /** Frees the images held in memory, as the app does before opening a page under low memory. */
    @JvmStatic
    /**
     * Opens the calendar app on a new event for a sale page's selling start: [action] is the
     * intent action (edit or insert), [startTime] the start in epoch milliseconds as text, and
     * [link] the page's link, put in the event's description. Throws when no app takes the action.
     */
    fun openCalendar(
        activity: Activity,
        action: String?,
        salePageWrapper: com.torlanix.data.model.salepagev2info.SalePageWrapper?,
        startTime: String?,
        link: String?
    ) {
        val intent = Intent(action)
            .setType("vnd.android.cursor.item/event")
            .putExtra(android.provider.CalendarContract.Events.TITLE, salePageWrapper?.title)
            .putExtra(android.provider.CalendarContract.Events.DESCRIPTION, link)
        startTime?.toLongOrNull()?.let {
            intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, it)
        }
        activity.startActivity(intent)
    }

    fun releaseMemory(activity: Activity) {
        ImageLoader.with(activity).cache.lruCache.clear()
    }

    @JvmStatic
    fun clearMemory(activity: Activity) = releaseMemory(activity)

    /** Opens [url] as [openUrl] does. */
    @JvmStatic
    fun launch(context: Context?, url: String, newTask: Boolean) = openUrl(context, url, newTask)

    /** The app's page in the store (the settings' about row). */
    @JvmStatic
    fun launch(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }

    @JvmStatic
    fun closeActivity(activity: Activity?) {
        activity?.finish()
    }

    /**
     * The store map showing [stores]; [shopType] is a [CustomMapFragment.ShopType] description
     * (the list's map or one store's detail map).
     */
    @JvmStatic
    fun openStoreMap(activity: Activity?, stores: List<LocationListDataList>, shopType: String) {
        val bundle = Bundle().apply {
            putParcelableArrayList(CustomMapFragment.ARG_LOCATIONS, ArrayList(stores))
            putString(CustomMapFragment.ARG_SHOP_TYPE, shopType)
        }
        fragmentRoute(CustomMapFragment::class.java, bundle).navigate(activity)
    }

    /** Clears the screens above the home page, so the next screen opens on a fresh stack. */
    @JvmStatic
    fun resetNavigation(activity: Activity?) {
        activity ?: return
        AppRoutes.openHomepageClearTask(activity)
    }

    private fun traceListRoute(position: Int): RouteMeta =
        AppRouter.createRoute(TRACE_LIST_TAB, Bundle().apply { putInt(TRACE_PAGER_POSITION, position) })
}
