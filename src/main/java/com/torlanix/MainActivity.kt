/*
 * Runs the app's main screen: it hosts the shop home fragment and gathers several startup checks
 * into one MainViewModel. onCreate picks one launch handler from the intent and stores its Boolean
 * result as the coupon-share broadcast flag. It then places the home fragment and starts requests
 * for push-profile upgrades, announcements zipped with forced-logout versions, and the
 * first-download setting. onResume repeats the enable-status, popup-ad, force-login or coupon, and
 * VIP display checks; each result sets a flag or enqueues a state on the view model, then calls
 * refresh. MainActivityObserver instances bound in onCreate receive the view model's events.
 */
package com.torlanix

import a6.CouponListSubscriber
import a6.CouponSyncController
import a6.ECouponListSubscriber
import a6.CouponListMapper
import a6.ECouponListMapper
import promotion.PromotionSpHelper
import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.Menu
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import app.announcement.AnnouncementDialogController
import app.announcement.ForceLogoutHelper
import app.announcement.ForceLogoutVersionItem
import app.announcement.VersionComparator
import app.modules.ModuleRegistry
import com.torlanix.activity.RetrofitActivity
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.appmain.ForceLogoutVersion
import com.torlanix.data.model.notify.NotifyProfile
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppAnnouncementQuery
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.popupad.PopupAd
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.trace.pager.TraceListTabFragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import settings.AppSettings as NyConfigV2
import modules.MemberModuleType
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.TimeUnit
import ui.ElevationUtils
import app.rx.BaseSubscriber
import app.announcement.GetAnnouncementWithForceLogoutList as AnnouncementResult
import u1.FeatureFlags
import u1.ForceLoginConfig
import session.UserSessionManager
import app.fragment.AnnouncementItem
import app.fragment.AsyncUtils
import app.fragment.BackPressHandler
import app.fragment.CdnQueryMapper
import vh.ApiTransformer
import u1.FeatureFlags2 as LoginChecker
import w1.OptionsMenuHolder
import app.event.ActivityHolder
import app.event.ActivityHost
import app.event.AnnouncementActionMapper
import app.event.IdManager as AppGuidHelper
import app.event.AppInfoRepository
import app.event.AppStatusMapper
import app.event.ChildFragmentPredicate
import app.event.DialogResultCallback
import app.event.EventListCombiner
import app.event.FalseSupplier
import app.event.FlagHolder
import app.event.FlowableHelper
import app.event.ForceLogoutVersionMapper
import app.event.MainActivityLauncher
import app.event.MainActivityObserver
import app.event.MainFinishCancelListener
import app.event.MainPanelClickListener
import app.event.MainSwitchCallback
import app.event.MarketOrCallbackClickListener
import app.event.MarketOrUpdateClickListener
import app.event.NotifyPushSwitchFunction
import app.event.PreferenceWriter
import app.event.PushProfileUpgradeFunction
import app.event.PushSchemeFunction
import com.torlanix.R
import app.event.ResetFlagRunnable
import app.event.ResponseMapper
import app.event.SchemeLaunchFunction
import app.event.ScreenState
import app.event.UpdateAvailabilityListener
import app.event.ViewModelContract
import app.event.VipInfoSecurityMapper
import app.navigation.FragmentNavigator
import app.permission.PermissionRequester
import app.enums.OrderNotificationType
import sidebar.SidebarManager
import app.customui.viewmodel.TelriNexReminderView

/**
 * App Main Activity.
 * Shows [ShopMainFragmentV2] in the content frame after the activity is created.
 */
class MainActivity : RetrofitActivity(), ViewModelContract {

    @JvmField var homeRepository: AppInfoRepository? = null
    /**
     * Set only when a combined announcement result holds at least one announcement; each such
     * result replaces the previous controller.
     */
    @JvmField var announcementDialog: AnnouncementDialogController? = null
    /**
     * Built only when the forced-logout list is non-empty; its breakdown, store, client and
     * callback feed the target-version search in the announcement subscriber.
     */
    @JvmField var forceLogoutDialog: ForceLogoutHelper? = null
    @JvmField var popupAd: PopupAd? = null
    /**
     * Created at the start of onCreate, before the observers are bound; every other method
     * dereferences it with !!, so none of them may run before onCreate.
     */
    @JvmField var viewState: MainViewModel? = null
    @JvmField var permissionHelper: PermissionHelper? = null
    @JvmField var preferences: SharedPreferences? = null
    @JvmField var launchHelper: ActivityHolder? = null
    /**
     * Created in onCreate only after the task-root check, so onPause and checkCouponBroadcast
     * depend on onCreate having got that far.
     */
    @JvmField var couponSyncController: CouponSyncController? = null
    @JvmField var optionsMenuState: OptionsMenuHolder? = null
    /**
     * Holds the double-press-to-exit flag: it is set on the first back press on a main tab and
     * reset by ResetFlagRunnable 2000 ms later.
     */
    @JvmField var backPressState: FlagHolder = FlagHolder()
    /**
     * True until the end of the first onResume; later resumes use it to reset the view model's
     * completion flags and to skip the force-login prompt.
     */
    @JvmField var firstResume: Boolean = true
    /**
     * Keeps the force-login state from being enqueued more than once per activity instance; once
     * set, later resumes mark the coupon check done without running it.
     */
    @JvmField var forceLoginShown: Boolean = false
    @JvmField var pendingCheck: Boolean = false

    /**
     * Decides whether coupon data must be fetched and, if not, marks the coupon check done on the
     * view model. A logged-out user goes straight to done. Otherwise the fetch runs only when the
     * last trigger is at least 24 whole hours old and the stored broadcast flag is false or
     * absent.
     */
    fun checkCouponBroadcast() {
        if (!LoginChecker.isLoggedIn()) {
            val vm = viewState!!
            vm.couponChecked = true
            vm.refresh()
            return
        }
        val sync = couponSyncController!!
        // Both request flags are cleared on every call, so a call after onPause has cleared the
        // disposables can issue the requests again.
        sync.eCouponRequested = false
        sync.couponRequested = false
        val prefs = sync.spHelper
        // A missing key reads as 0, so the elapsed time becomes the full epoch time and the
        // 24-hour test passes on first use.
        val lastTrigger = if (prefs.preferences.contains("com.ecouponshare.last.trigger")) {
            prefs.preferences.getLong("com.ecouponshare.last.trigger", 0L)
        } else {
            0L
        }
        val elapsed = System.currentTimeMillis() - lastTrigger
        // toHours truncates. At 23 h 59 min it gives 23 and the fetch is skipped; at 24 h 1 min it
        // gives 24 and the fetch is allowed.
        if (TimeUnit.MILLISECONDS.toHours(elapsed) >= 24L) {
            val p = sync.spHelper
            // broadcast is true when the key is absent or stored as false; a stored true sends
            // control to the done branch below.
            val broadcast = if (p.preferences.contains("com.ecouponshare.broadcast")) {
                !p.preferences.getBoolean("com.ecouponshare.broadcast", false)
            } else {
                true
            }
            if (broadcast) {
                if (NyConfigV2.hasModule(MemberModuleType.ECoupon)) {
                    if (!sync.eCouponRequested) {
                        val holder = sync.disposables
                        // Mapping runs on the computation scheduler and the subscriber on the main
                        // thread; the disposable joins the controller's composite so onPause can
                        // cancel it.
                        val flowable = TorlaNixApiClient.queryCdn(ECouponListQuery(NyConfigV2.shopId))
                            .observeOn(Schedulers.computation())
                            .map(ECouponListMapper.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                        val disposable = flowable.subscribeWith(ECouponListSubscriber(sync))
                        holder.compositeDisposable.add(disposable)
                    }
                }
                // Independent of the e-coupon branch: with both features on, both requests are
                // started.
                if (NyConfigV2.isCouponEnabled()) {
                    if (!sync.couponRequested) {
                        val holder = sync.disposables
                        val flowable = TorlaNixApiClient.queryCdn(CouponListQuery(NyConfigV2.shopId, "list"))
                            .observeOn(Schedulers.computation())
                            .map(CouponListMapper.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                        val disposable = flowable.subscribeWith(CouponListSubscriber(sync))
                        holder.compositeDisposable.add(disposable)
                    }
                }
                // This path does not set couponChecked itself; it returns once the requests above
                // are started.
                return
            }
        }
        // nothing to fetch: mark the coupon check as done
        val listener = sync.listener
        if (listener != null) {
            // Reads viewState through the listener's activity rather than this; in onCreate the
            // listener is built with this activity.
            val vm = (listener as UpdateAvailabilityListener).activity.viewState!!
            vm.couponChecked = true
            vm.refresh()
        }
    }

    /**
     * Applies one upgrade step per target version, from the lowest up, by recursing on to - 1
     * first. For from = 16 and to = 18, the inner call at to = 17 turns on the TelriNex
     * profile, then this call at to = 18 turns on ECoupon. If from >= to, nothing changes. A null
     * list is a no-op. Only the first profile of each type is switched.
     */
    fun applyNotifyProfileUpgrades(from: Int, to: Int, list: ArrayList<NotifyProfile>?) {
        if (from < to) {
            applyNotifyProfileUpgrades(from, to - 1, list)
        }
        if (to == 17 && from < 17) {
            val profile = list?.firstOrNull { it.type == OrderNotificationType.TelriNex.name }
            profile?.switchValue = true
        }
        if (to == 18 && from < 18) {
            val profile = list?.firstOrNull { it.type == OrderNotificationType.ECoupon.name }
            profile?.switchValue = true
        }
    }

    /**
     * Keeps the main toolbar at elevation level zero.
     */
    override fun getToolbarElevation(): ElevationUtils = ElevationUtils.LevelZero

    /**
     * Marks the TelriNex reminder step done without calling refresh, unlike the other places that
     * set this flag.
     */
    override fun reload() {
        viewState!!.telriNexReminderChecked = true
    }

    /**
     * Forwards the state to the view model's queue, the same path the status and force-login
     * checks use.
     */
    override fun attach(state: MainViewModel.AppState) {
        viewState!!.enqueue(state)
    }

    /**
     * Gives the companion and the double-press path a way to reach the framework back behavior,
     * bypassing this class's override.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /**
         * Back-stack threshold: any entry count above it lets the framework pop the stack first.
         */
        const val DEFAULT_INDEX: Int = 0

        @JvmStatic
        fun callSuperBackPressed(activity: MainActivity) {
            activity.superOnBackPressed()
        }

        /**
         * Unlike the optional variant below, this dialog offers no negative button; apart from the
         * update button, the only way out is cancelling, which MainFinishCancelListener handles.
         */
        @JvmStatic
        fun showForceUpdateDialog(activity: MainActivity, url: String?, openMarket: Boolean?,
                                  builder: AlertDialog.Builder, item: AnnouncementItem?) {
            builder.setPositiveButton(R.string.announcement_go_update,
                MarketOrCallbackClickListener(activity, openMarket, item, url))
                .setTitle(R.string.announcement_fore_update_title)
                .setOnCancelListener(MainFinishCancelListener(activity))
                .show()
        }

        /**
         * The positive button goes to MarketOrUpdateClickListener and the negative one to
         * MainPanelClickListener; no cancel listener is set.
         */
        @JvmStatic
        fun showOptionalUpdateDialog(activity: MainActivity, url: String?, openMarket: Boolean?,
                                     builder: AlertDialog.Builder, item: AnnouncementItem?) {
            builder.setPositiveButton(R.string.announcement_go_update,
                MarketOrUpdateClickListener(activity, openMarket, item, url))
                .setNegativeButton(R.string.ecoupon_dialog_promotion_i_know,
                    MainPanelClickListener(activity))
                .setTitle(R.string.announcement_update_title)
                .show()
        }
    }

    /**
     * Picks one of four outcomes in order: pop the back stack, let a child fragment consume the
     * press, double-press exit on a main tab, or return to the shop home fragment. Example: on
     * TraceListTabFragment with an empty back stack, the first press shows the leaving toast and a
     * second press within 2000 ms exits.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        val backStackCount = supportFragmentManager.backStackEntryCount
        // Finds the first fragment ChildFragmentPredicate accepts; it is computed before the
        // back-stack check but only used when the stack is empty.
        val optional = supportFragmentManager.getFragments().stream()
            .filter(ChildFragmentPredicate.INSTANCE)
            .map { it as BackPressHandler }
            .findFirst()

        if (backStackCount > DEFAULT_INDEX) {
            super.onBackPressed()
            return
        }
        if (optional.isPresent) {
            val sub = optional.get()
            // A handler that returns false has not consumed the press, so the framework behavior
            // runs instead.
            if (!(sub as BackPressHandler).handleBackPressed()) {
                super.onBackPressed()
            }
        } else if (fragment is ShopMainFragmentV2 || fragment is TraceListTabFragment || fragment is BrivaNorFragmentV2) {
            if (backPressState.flag) {
                // A second press inside the window calls the framework handler directly, skipping
                // this override.
                superOnBackPressed()
                return
            }
            backPressState.flag = true
            val message = getString(R.string.leaving_app)
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show()
            // After 2000 ms the flag is cleared, so a later press starts a new window.
            Handler().postDelayed(ResetFlagRunnable(backPressState), 2000L)
        } else {
            // Any other fragment with an empty back stack leads back to the home fragment instead
            // of leaving the app.
            val navigator = FragmentNavigator()
            navigator.fragment = ShopMainFragmentV2()
            navigator.containerId = R.id.content_frame
            navigator.navigate(this)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = getSharedPreferences("com.torlanix.shared.preference", 0)

        viewState = MainViewModel()
        permissionHelper = PermissionHelper(PermissionRequester(this))

        // The second argument tells MainActivityObserver which event it is bound to. Keep the
        // indexes in step with the observer.
        viewState!!.appDisableEvent.value.observe(this, MainActivityObserver(this, 0))
        viewState!!.forceLoginEvent.value.observe(this, MainActivityObserver(this, 3))
        viewState!!.announcementEvent.value.observe(this, MainActivityObserver(this, 1))
        viewState!!.forceLogoutEvent.value.observe(this, MainActivityObserver(this, 2))
        viewState!!.couponShareEvent.value.observe(this, MainActivityObserver(this, 4))
        viewState!!.popupAdEvent.value.observe(this, MainActivityObserver(this, 5))
        viewState!!.vipMemberEvent.value.observe(this, MainActivityObserver(this, 6))

        // Launch routing, the broadcast flag and the home fragment are handled only on a fresh
        // start; after recreation the fragment manager restores the content frame and the intent
        // is not handled again.
        if (savedInstanceState == null) {
            val activity = this
            val weakRef = WeakReference(activity)
            // The handlers receive the activity through a WeakReference, so holding them does not
            // keep this activity reachable.
            val activityHolder = ActivityHost(weakRef)

            val intent = getIntent()
            // The first matching branch wins, in this order: the fdl extra, appslink, pushscheme,
            // a non-empty URI scheme, a gcm notify message, then instantDestination; with none of
            // these, FalseSupplier is chosen. The first two branches both build
            // NotifyPushSwitchFunction from the data string.
            val broadcastChecker: Function0<*> =
                if (intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.fdl") ?: false) {
                    NotifyPushSwitchFunction(activityHolder, intent?.getDataString())
                } else if (intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.appslink") ?: false) {
                    NotifyPushSwitchFunction(activityHolder, intent?.getDataString())
                } else if (intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme") ?: false) {
                    PushSchemeFunction(intent, activityHolder)
                } else if (intent?.scheme != null && intent?.scheme?.isNotEmpty() ?: false) {
                    SchemeLaunchFunction(intent, activityHolder)
                } else if (intent?.extras?.containsKey("com.torlanix.gcm.notify.message") ?: false) {
                    MainSwitchCallback(intent?.getExtras() ?: Bundle(), activityHolder)
                } else if (activityHolder.activity != null && intent?.extras?.containsKey("instantDestination") ?: false) {
                    MainActivityLauncher(activityHolder)
                } else {
                    FalseSupplier()
                }

            // Each handler is invoked exactly once here, and its result must be a Boolean or the
            // cast throws.
            val broadcastFlag = broadcastChecker.invoke() as Boolean

            val holder = activityHolder.spHelper.value as PromotionSpHelper?
            if (holder != null) {
                // Uses the same key that checkCouponBroadcast reads through a PromotionSpHelper; a
                // stored true makes that check skip the fetch.
                PreferenceWriter.saveBoolean(holder.preferences, "com.ecouponshare.broadcast", broadcastFlag)
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            val isWelcome = intent?.getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false) ?: false
            // A separate copy of the key in the default preferences is reset to false unless the
            // launch came from the welcome page.
            if (!isWelcome && prefs.contains("com.ecouponshare.broadcast") && prefs.getBoolean("com.ecouponshare.broadcast", false)) {
                PreferenceWriter.saveBoolean(prefs, "com.ecouponshare.broadcast", false)
            }

            // When another activity is already the task root, this instance finishes here and
            // skips all remaining setup, including the coupon controller; on Android, finishing
            // inside onCreate goes straight to onDestroy.
            if (!isTaskRoot) {
                finish()
                return
            }

            val defaultFragment = ShopMainFragmentV2()
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, defaultFragment)
                .commitAllowingStateLoss()
            // Runs the replace immediately, so the home fragment is attached before the reminder
            // view and the requests below.
            supportFragmentManager.executePendingTransactions()

            // With the reminder disabled, its step is marked done at once instead of adding the
            // reminder view.
            if (NyConfigV2.isTelriNexReminderEnabled()) {
                val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Pins the reminder to the bottom of the root ConstraintLayout at full width.
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                val view = TelriNexReminderView(this, null, viewFrom = getString(R.string.fa_home))
                findViewById<ConstraintLayout>(R.id.activity_main_root_view).addView(view, params)
            } else {
                val vm = viewState!!
                vm.telriNexReminderChecked = true
                vm.refresh()
            }
        }

        homeRepository = AppInfoRepository()
        UserSessionManager.setCallback(null)

        val vm = viewState!!
        val spHelper = PromotionSpHelper(this)
        val listener = UpdateAvailabilityListener(this, 0)
        // The controller shares this view model; the listener is what lets checkCouponBroadcast
        // reach this activity's viewState.
        couponSyncController = CouponSyncController(this, vm, spHelper, listener)
        launchHelper = ActivityHolder(this)

        val toolbar = findToolbar(R.id.activity_main_toolbar)
        toolbar.setContentInsetStartWithNavigation(0)
        // Zeroes the start inset while keeping the toolbar's existing end inset.
        toolbar.setContentInsetsRelative(0, toolbar.contentInsetEnd)
        setSupportActionBar(toolbar)

        val defaultVersion = NyConfigV2.appVersion
        // Uses the package's versionName and falls back to NyConfigV2.appVersion when that is null
        // or the package lookup fails; the value goes into the announcement query.
        val version = try {
            val info = packageManager.getPackageInfo(packageName, 0)
            info.versionName ?: defaultVersion
        } catch (e: PackageManager.NameNotFoundException) {
            defaultVersion
        }

        val guidHelper = AppGuidHelper()
        // Initializes the helper lazily; only devices that already hold a stored guid take part in
        // the push-profile upgrade.
        if (guidHelper.preferences == null) guidHelper.init()
        if (guidHelper.preferences!!.contains("com.torlanix.app.guid")) {
            val lastUpgraded = preferences!!.getInt("lastUpgradedAppVersion", 0)
            try {
                val currentVersionCode = packageManager.getPackageInfo(packageName, 0).versionCode
                // A stored code equal to or above the current one needs no upgrade and is just
                // rewritten. A stored 0 means nothing was saved yet, so it takes the upgrade path.
                // Example: stored 16 and current 18 fetch the profiles and run
                // PushProfileUpgradeFunction with 16 and 18.
                if (lastUpgraded > 0 && lastUpgraded >= currentVersionCode) {
                    val editor = preferences!!.edit()
                    editor.putInt("lastUpgradedAppVersion", currentVersionCode)
                    editor.apply()
                } else {
                    val guid = guidHelper.getGuid()
                    subscribeUntilDestroy(
                        TorlaNixApiClient.serviceHolder.notifyService.getAllAppPushProfileDataFromReplica(guid)
                            .compose(ApiTransformer())
                            .flatMap(PushProfileUpgradeFunction(this, lastUpgraded, currentVersionCode))
                            .subscribeWith(object : BaseSubscriber<Any?>() {
                                override fun onNext(value: Any?) {
                                    val result = value as ReturnCode
                                    val editor = preferences!!.edit()
                                    // The current version code is saved only when a response
                                    // arrives, so without one the old value stays and the upgrade
                                    // is tried again on the next create.
                                    editor.putInt("lastUpgradedAppVersion", currentVersionCode)
                                    editor.apply()
                                }
                            })
                    )
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        // Subscribe to announcements and force logout
        val shopIdForQuery = NyConfigV2.shopId
        val isForceLogoutEnabled = FeatureFlags.isForceLogoutEnabled()
        val platform = "Android"
        val sdkStr = Build.VERSION.SDK_INT
        // For example, "Android_33" on API level 33.
        val deviceId = "$platform" + "_" + sdkStr

        val announcementFlow = TorlaNixApiClient.queryCdn(
            AppAnnouncementQuery(shopIdForQuery, platform, version, deviceId)
        ).observeOn(Schedulers.computation())
            .map(AnnouncementActionMapper.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())

        // When force logout is off, an empty list is emitted once so the zip below still yields a
        // result for the announcements.
        val forceLogoutFlow = if (isForceLogoutEnabled) {
            TorlaNixApiClient.query(AppForcedLogoutVersionListQuery(shopIdForQuery))
                .observeOn(Schedulers.computation())
                .map(ForceLogoutVersionMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            Flowable.just(ArrayList<ForceLogoutVersion>())
        }

        // zip pairs the n-th item of each source, so one combined result is emitted per
        // announcement item and forced-logout item together.
        val combined = Flowable.zip(announcementFlow, forceLogoutFlow, EventListCombiner.announcementCombiner)

        subscribeUntilDestroy(combined.subscribeWith(object : BaseSubscriber<Any?>() {
            override fun onNext(value: Any?) {
                val result = value as AnnouncementResult
                val vm = viewState!!
                var forceLogout = true
                // Set before any dialog is shown, so the announcement step is marked done
                // whichever branch follows.
                vm.announcementLoaded = true

                if (result.announcements.size > 0) {
                    announcementDialog = AnnouncementDialogController(
                        this@MainActivity, viewState, DialogResultCallback(this@MainActivity, 0)
                    )
                    announcementDialog!!.show(result.announcements, 0)
                } else {
                    val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit()
                    // With no announcements, the stored announcement actions are removed; commit
                    // writes synchronously.
                    defaultPrefs.remove("com.announcementsharepreferences.actions")
                    defaultPrefs.commit()
                }

                if (result.forceLogoutVersions.size > 0) {
                    forceLogoutDialog = ForceLogoutHelper(
                        this@MainActivity,
                        ModuleRegistry.getInstance().getVersionRecord(),
                        viewState!!,
                        DialogResultCallback(this@MainActivity, 1)
                    )
                    val helper = forceLogoutDialog!!
                    val items = ArrayList<ForceLogoutVersionItem>()
                    for (logoutVersion in result.forceLogoutVersions) {
                        val item = ForceLogoutVersionItem()
                        item.version = logoutVersion.Version
                        item.message = logoutVersion.Message
                        // helper.breakdown splits each version into numeric parts for the
                        // part-by-part comparisons below.
                        item.versionParts = helper.breakdown(item.version)
                        items.add(item)
                    }
                    if (items.size > 1) {
                        // Sorted with VersionComparator, so the loop below takes the first match
                        // in that order.
                        Collections.sort(items, VersionComparator(helper))
                    }
                    val currentVersion = NyConfigV2.appVersion
                    val lastVersion = helper.store.getLastAppVersion()
                    val currentParts = helper.breakdown(currentVersion)
                    val lastParts = helper.breakdown(lastVersion)

                    // first version that the current version has reached but the last recorded one had not
                    var target: ForceLogoutVersionItem? = null
                    // Picks the first item that the current version has reached but the last
                    // recorded version had not. Missing parts count as 0, and the first unequal
                    // part decides. Example: with required 2.3.0, current 2.3.1 and last 2.2.9,
                    // current is higher at the third part and last is lower at the second, so this
                    // item becomes the target.
                    for (item in items) {
                        val parts = item.versionParts
                        val size = if (currentParts.size > parts.size) currentParts.size else parts.size
                        var reached = true
                        for (index in 0 until size) {
                            val current = if (helper.isIndexValid(currentParts, index)) currentParts[index] else 0
                            val required = if (helper.isIndexValid(parts, index)) parts[index] else 0
                            if (current != required) {
                                // If every part is equal, reached stays true: running exactly the
                                // required version counts as reached.
                                reached = current >= required
                                break
                            }
                        }
                        if (!reached) {
                            continue
                        }
                        val lastSize = if (lastParts.size > parts.size) lastParts.size else parts.size
                        var upgraded = false
                        for (index in 0 until lastSize) {
                            val last = if (helper.isIndexValid(lastParts, index)) lastParts[index] else 0
                            val required = if (helper.isIndexValid(parts, index)) parts[index] else 0
                            if (last != required) {
                                // If every part is equal, upgraded stays false: a last version
                                // equal to the required one means this item is skipped.
                                upgraded = last < required
                                break
                            }
                        }
                        if (upgraded) {
                            target = item
                            break
                        }
                    }

                    if (target != null) {
                        if (helper.client != null) {
                            // The message is stored on MainViewModel only when the helper has a
                            // client; forceLogout stays true either way.
                            MainViewModel.forceLogoutMessage = target.message
                        }
                    } else {
                        // No item matched, so the callback receives false.
                        forceLogout = false
                    }
                    val callback = helper.callback
                    if (callback != null) {
                        // Reached only when the forced-logout list was non-empty; with an empty
                        // list the callback is not invoked.
                        callback.onResult(forceLogout)
                    }
                }

                // refresh runs after every combined result, including one with no announcements
                // and no forced-logout versions.
                viewState!!.refresh()
            }
        }))

        // AppFirst download setting
        val shopIdQuery = NyConfigV2.shopId
        subscribeUntilDestroy(
            FlowableHelper.prepare(
                TorlaNixApiClient.serviceHolder.shopService
                    .getGetShopStaticSettingByGroupNameKey(shopIdQuery, "AppFirstDownload", "IsDisplay"),
                "getShopStaticSettingByGr\u2026y(shopId, groupName, key)"
            ).subscribeWith(object : BaseSubscriber<Any?>() {
                override fun onNext(value: Any?) {
                    val response = value as ShopStaticSettingByGroupNameKeyResponse?
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit()
                    // Only an explicit "0" hides the first-download display; a null response, null
                    // data or any other value stores true.
                    if (response != null && response.data != null && "0" == response.data.value) {
                        prefs.putBoolean("com.is.show.firstdownload", false)
                    } else {
                        prefs.putBoolean("com.is.show.firstdownload", true)
                    }
                    prefs.commit()
                }
            })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Each call replaces the previous holder; nothing is inflated, and returning true lets the
        // menu be displayed.
        val obj = OptionsMenuHolder()
        optionsMenuState = obj
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the sidebar after the framework teardown has run.
        SidebarManager.release()
    }

    override fun onPause() {
        val holder = couponSyncController!!.disposables
        // clear disposes the in-flight coupon requests but keeps the composite usable, so the next
        // onResume can add new ones.
        holder.compositeDisposable.clear()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // On later resumes each completion flag is reset so its check runs again; the reminder
        // flag is reset only when the reminder is enabled.
        if (!firstResume) {
            val vm = viewState!!
            vm.appStatusLoaded = false
            vm.forceLoginChecked = false
            vm.telriNexReminderChecked = !NyConfigV2.isTelriNexReminderEnabled()
            vm.couponChecked = false
            vm.popupAdLoaded = false
            vm.vipSettingLoaded = false
        }

        // App status check
        val shopId = NyConfigV2.shopId
        val statusFlow = TorlaNixApiClient.queryCdn(AppEnableStatusQuery(shopId, "Android"))
            .observeOn(Schedulers.computation())
            .map(AppStatusMapper.appStatusMapper)
            .observeOn(AndroidSchedulers.mainThread())
        subscribeUntilDestroy(statusFlow.subscribeWith(object : BaseSubscriber<Any?>() {
            override fun onNext(value: Any?) {
                val status = value as ShopStatus
                val vm = viewState!!
                vm.appStatusLoaded = true
                // Only a disabled status enqueues AppDisable; an enabled shop just marks the
                // status as loaded.
                if (!status.IsEnable) {
                    vm.enqueue(MainViewModel.AppState.AppDisable)
                }
                viewState!!.refresh()
            }
        }))

        // Popup ad
        val shopIdPopup = NyConfigV2.shopId
        val popupQuery = GetCmsHeaderQuery(shopIdPopup)
        val cmsFlow = TorlaNixApiClient.queryCdn(popupQuery)
        val adFlow = AsyncUtils.schedule(CdnQueryMapper.unwrap(cmsFlow))
            .map(ResponseMapper.popupAdMapper)
        // The mapped popup-ad result goes to a LiveDataObservable bound to this activity.
        subscribeUntilDestroy(adFlow.subscribeWith(LiveDataObservable(this)))

        // Force login check
        if (firstResume && ForceLoginConfig.isEnabled() && ForceLoginConfig.shouldShow() && !forceLoginShown) {
            forceLoginShown = true
            val vm = viewState!!
            vm.forceLoginChecked = true
            vm.couponChecked = true
            vm.enqueue(MainViewModel.AppState.ForceLogin)
        } else if (!forceLoginShown) {
            val vm = viewState!!
            vm.forceLoginChecked = true
            checkCouponBroadcast()
        } else {
            // When the prompt was shown on an earlier resume, the coupon check is marked done
            // without running.
            viewState!!.couponChecked = true
        }

        // VIP member display setting
        val vipShopId = NyConfigV2.shopId
        val displayFlow = TorlaNixApiClient.getVIPMemberDisplaySetting(vipShopId)
            .map(VipInfoSecurityMapper.INSTANCE)
        subscribeUntilDestroy(displayFlow.subscribeWith(BubbleSubscriber(this)))

        viewState!!.refresh()
        // Cleared last, so the force-login test above still sees the first resume as the first.
        firstResume = false
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Only asks the view model to refresh.
     */
    override fun clear() {
        viewState!!.refresh()
    }

    /**
     * Exposes the view model's screen-state LiveData; it is valid only after onCreate has created
     * viewState.
     */
    override val state: LiveData<ScreenState>
        get() = viewState!!.screenState.value
}
