/*
 * Drives a navigation sidebar. It inflates the layout, styles the toolbar, binds a RecyclerView to
 * a SideBarAdapter, and observes the SidebarViewModel's LiveData streams so menu content and
 * loading state flow from the view model into the list. Taps come back through the adapter's two
 * listeners. Category taps expand or collapse children in the view model's menu list. Navigation
 * taps are either handled inline (dialogs, intents, share QR code, custom links) or passed to
 * navigateTo, which maps a name to an ActionHandler and runs it against the host activity. onStop
 * writes scroll, expansion and selection to SessionState. onResume compares the shown items and
 * store id with current state to choose between a reload and a rebuild.
 */
package com.torlanix.navigationpage

import action.ActionHandler
import app.analytics.AnalyticsTracker
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.AppContextHolder
import app.R
import config.AppConfig
import base.R as BaseR
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.norvabex.NorvaBexFragment
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.notify.NotifyMessageType as NotifyType
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import com.torlanix.px.telremex.data.ServicePageWrapper
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.TraceTelreMexFragment
import com.torlanix.web.FanPageWebFragment
import com.torlanix.web.WebViewContentActivity
import settings.AppSettings
import app.ui.binding.ActionBarServiceTypeBinding
import databinding.SidebarLayoutBinding
import dialog.DialogUtils
import app.brivono.DimensUtil
import config.FeatureFlags
import fragmentaction.ActionRunner
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import launcher.UrlHelper
import locale.CurrencySetting
import location.LocationManager
import barcode.BarcodeDialogs as MemberDialogHelper
import app.modules.ModuleRegistry
import app.modules.ModuleRegistryHolder
import app.navigation2.FadeOnScrollListener
import navigation.FragmentClickListener
import app.navigation2.PageViewModelFactory
import app.navigation2.RefereeSettingCallback
import app.navigation2.SavedPageState
import app.navigation2.ServiceTypeClickAction
import navigation.ShareDialogCoroutine
import navigation.SidebarObserver
import app.navigation2.SidebarViewModel
import app.galdatec.PayTypeStore
import promotion.PromotionSpHelper
import provider.AppContext
import qrcode.QrCodeGenerator
import app.router2.hotSaleRankingRoute
import notify.setting.EmailPreferences
import app.navigation.AppRoutes
import app.navigation.RouteAction
import routehandler.RouteMetaHandler
import router.AppRouter
import app.router.routeContentRedirect
import app.router.telreMexFragmentName
import api.ApiCallExecutor
import store.RetailStoreType
import sidebar.RefereeProfileSubscriber
import sidebar.SessionState
import sidebar.SideBarAdapter
import sidebar.SidebarRepositoryImpl
import app.sidebar.SideBarDrateRaItem
import app.sidebar.SideBarItem
import app.sidebar.SideBarMemberBarcodeItem
import display.DisplayUtils
import theme.IconHelper as ThemeIcons
import theme.ThemeKeys
import theme.ThemeManager
import web.WebNavigator

class NavigationPageFragment : Fragment() {

    /**
     * Created on first access. The factory reads context, which resolves through the overridden
     * getContext to binding.root.context, so the first access must come after onCreateView has
     * assigned binding.
     */
    val viewModel: SidebarViewModel by viewModels {
        PageViewModelFactory(
            SidebarRepositoryImpl(),
            PromotionSpHelper(context.applicationContext),
            LocationManager.getInstance(context.applicationContext)
        )
    }

    internal var expandAnimator: ValueAnimator? = null
    internal var collapseAnimator: ValueAnimator? = null
    /**
     * Lazy, and built from context like the view model, so it also depends on binding being set.
     * It is only read in onActivityResult.
     */
    private val emailRefereePreferenceHelper by lazy {
        EmailPreferences(context.applicationContext)
    }
    private var isPendingRefresh = false
    internal var isDrawerOpen = false
    /**
     * Baseline store id. It is taken in onViewCreated and updated by onResume when a retail store
     * change triggers a reload; comparing it with LocationManager's current id is how a store
     * switch is detected.
     */
    private var lastStoreId = 0
    lateinit var binding: SidebarLayoutBinding
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Holds the latest navigation tap (tag, extras, index). onNavigate writes all three fields and
     * immediately reads them back into locals.
     */
    private val pendingNavigation = SavedPageState()

    /**
     * Created with the fragment instance rather than the view, so it survives view recreation; its
     * listeners are assigned in onStart.
     */
    private val sidebarAdapter: SideBarAdapter = SideBarAdapter()

    /**
     * Looked up once from the inflated root on first use and cached afterwards.
     */
    private val progressBar: ProgressBar by lazy { binding.root.findViewById<ProgressBar>(R.id.sidebar_progress_bar) }
    /**
     * True only when currency switching is enabled and at least two of the app's known currencies
     * (keys of AppSettings.currencyMapFlag) also appear in the shop's currencyKeys. For example,
     * known keys {A, B, C} with shop keys {B, C} leave two entries and give true, while shop keys
     * {B} give false. A new CurrencySetting is built on every read, so the value is never cached.
     */
    val hasMultipleCurrencyOptions: Boolean
        get() {
            // Get currency settings
            val setting = CurrencySetting(AppContext.getInstance().providerAppContext)

            // Check if multiple currencies are enabled
            if (setting.isEnabled) {
                val currencyKeys = setting.currencyKeys
                val availableMap = AppSettings.currencyMapFlag.filterKeys { it in currencyKeys }

                if (availableMap.size > 1) return true
            }
            return false
        }
    /**
     * Applies the same intersection rule as hasMultipleCurrencyOptions, but over
     * AppSettings.languageMap and languageKeys. Both flags are passed together wherever the
     * sidebar items are built or reloaded.
     */
    val hasMultipleLanguageOptions: Boolean
        get() {
            // Get language settings
            val setting = CurrencySetting(AppContext.getInstance().providerAppContext)

            // Check if multiple languages are enabled
            if (setting.languageEnabled) {

                // Keep the supported languages that the shop settings list
                val languageKeys = setting.languageKeys
                val availableMap = AppSettings.languageMap.filterKeys { it in languageKeys }

                // Need at least 2 languages to show switch button
                if (availableMap.size > 1) return true
            }
            return false
        }

    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    /**
     * Maps a destination name, usually a fragment class name, to an ActionHandler and runs it
     * against the host activity. It returns early when the fragment is not attached. Fixed class
     * names are compared first, then names supplied by the tracking, api, auth and storage
     * modules; a name matching nothing leaves handler null, so nothing happens.
     */
    fun navigateTo(name: String?, bundle: Bundle?) {
        val activity = this@NavigationPageFragment.activity ?: return

        val handler: ActionHandler?
        if (name == TelreMexFragment::class.java.name) {
            handler = RouteMetaHandler(
                AppRouter.routeContentRedirect(telreMexFragmentName(), bundle ?: Bundle())
            )
        } else if (name == SettingsFragment::class.java.name) {
            // ActionRunner routes receive the caller's bundle as it is, including null, unlike the
            // launcher routes below that substitute an empty Bundle.
            handler = ActionRunner.forFragment(SettingsFragment::class.java).apply {
                this.bundle = bundle
            }
        } else {
            handler = if (name == FanPageWebFragment::class.java.name) {
                ActivityLauncher.launchFragment(FanPageWebFragment::class.java, bundle ?: Bundle())
            } else if (name == FanPageFragment::class.java.name) {
                ActionRunner.forFragment(FanPageFragment::class.java).apply {
                    this.bundle = bundle
                }
            } else if (name == RewardPointListFragment::class.java.name) {
                ActionRunner.forFragment(RewardPointListFragment::class.java).apply {
                    this.bundle = bundle
                }
            } else if (name == "CouponListDestinationStore") {
                val meta = AppRouter.createMeta("list", "Coupon")
                RouteMetaHandler(meta)
            } else if (name == O2OLocationListFragment::class.java.name) {
                // The target is addressed by a string route name, and its arguments carry the
                // current AppSettings.shopId, so the list opens for the active shop.
                RouteMetaHandler(
                    AppRouter.routeContentRedirect(
                        "com.torlanix.base.router.args.O2OLocationListFragment",
                        O2OLocationListFragmentArgs(AppSettings.shopId).toBundle()
                    )
                )
            } else if (name == BrivaNorFragmentV2::class.java.name) {
                RouteMetaHandler(
                    AppRouter.routeContentRedirect(
                        "com.torlanix.base.router.args.BrivaNorFragment"
                    )
                )
            } else if (name == TraceTelreMexFragment::class.java.name) {
                // The launcher routes here and below for NotifyTab, NorvaBex and IxroRix take no
                // bundle, so any extras passed to navigateTo are dropped.
                ActivityLauncher.traceTelreMex()
            } else if (name == NotifyTabFragment::class.java.name) {
                ActivityLauncher.notifyTab(NotifyType.NormalMessage)
            } else if (name == NorvaBexFragment::class.java.name) {
                ActivityLauncher.norvaBex()
            } else if (name == InviteCodeFragment::class.java.name) {
                RouteMetaHandler(
                    AppRouter.routeContentRedirect(
                        "com.torlanix.base.router.args.InviteCodeFragment"
                    )
                )
            } else if (name == ShopInformationTabFragment::class.java.name) {
                ActivityLauncher.shopInformationTab(bundle ?: Bundle())
            } else {
                // Module-supplied names are only checked after every fixed class name has failed
                // to match. A module name equal to one of those class names would therefore take
                // the earlier branch.
                val trackingAPIExtraModule = ModuleRegistry.trackingModule
                if (name == trackingAPIExtraModule.getFragmentClassName()) {
                    RouteMetaHandler(
                        AppRouter.hotSaleRankingRoute()
                    )
                } else {
                    val actionModule = ModuleRegistry.apiModule
                    if (name == actionModule.description) {
                        RouteMetaHandler(AppRouter.createListMeta("list"))
                    } else {
                        val authAPIExtraModule = ModuleRegistry.authModule
                        if (name == authAPIExtraModule.getMessage()) {
                            AppRoutes.promotionListRoute()
                        } else {
                            val storageModule = ModuleRegistry.storageModule
                            // storageModule is nullable, so its name is read with a safe call.
                            if (name == storageModule?.name) {
                                // Formats the info-module list scheme into RouteAction.urlFormat
                                // to build a VIEW intent, and copies any caller extras onto it.
                                val scheme = AppRoutes.resources.getString(BaseR.string.scheme_infomodule_list)
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(String.format(RouteAction.urlFormat, scheme))
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    bundle?.let { putExtras(it) }
                                }
                                RouteAction(intent)
                            } else if (name == SwitchLangFragment::class.java.name) {
                                ActionRunner.forFragment(SwitchLangFragment::class.java).apply {
                                    this.bundle = bundle
                                }
                            } else if (name == SwitchCurrencyFragment::class.java.name) {
                                ActionRunner.forFragment(SwitchCurrencyFragment::class.java).apply {
                                    this.bundle = bundle
                                }
                            } else if (name == IxroRixListFragment::class.java.name) {
                                ActivityLauncher.ixroRixList()
                            } else {
                                // No match, so handler stays null and the safe call below does
                                // nothing.
                                null
                            }
                        }
                    }
                }
            }
        }

        handler?.handle(activity)
    }

    /**
     * Only asks a NyBaseDrawerActivity host to hide its progress bar. With any other host the cast
     * yields null and nothing happens.
     */
    fun closeDrawer() {
        (context as? NyBaseDrawerActivity)?.hideProgressBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 1233 are acted on. Referee info is reloaded, with true,
        // only when the preferences report a new referee login and the feature flag is enabled.
        if (requestCode == 1233) {
            val isNewRefereeLogin =
                emailRefereePreferenceHelper.isNewRefereeLogin()

            if (isNewRefereeLogin && FeatureFlags.isFeatureEnabled()) {
                viewModel.loadRefereeInfo(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager attaches the returned root.
        // Assigning binding here is what makes getContext, the lazy properties and the view model
        // usable.
        binding = SidebarLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // True when the view model's wish to show the barcode item, or the carrier item, disagrees
        // with what the adapter list holds. The Elvis operator binds tighter than !=, so each side
        // compares a Boolean with the list check, and a null list counts as false. Example:
        // isBarcodeShown() is true but no SideBarMemberBarcodeItem is in the list, so true !=
        // false and the sidebar is reloaded.
        val needRefreshForBarcodeOrCarrier =
            viewModel.isBarcodeShown() != sidebarAdapter.items?.any { it is SideBarMemberBarcodeItem }
                ?: false ||
                viewModel.isInvoiceCarrierShown() != sidebarAdapter.items?.any { it is SideBarDrateRaItem }
                ?: false
        // The store is only checked when the barcode and carrier items are up to date
        val needRefreshFotStoreChange = if (!needRefreshForBarcodeOrCarrier && AppSettings.hasRetailStores()) {
            // Current store id, compared below with the remembered lastStoreId.
            val storeId = LocationManager.getInstance(context).getStoreId()
            // Only a RetailStore service type counts. lastStoreId is updated inside this branch,
            // so the next resume with the same store does not reload again.
            if (binding.serviceDropDownView.currentServiceType == RetailStoreType.RetailStore &&
                lastStoreId != storeId
            ) {
                lastStoreId = storeId
                true
            } else {
                false
            }
        } else {
            false
        }

        // Menus need a reload when:
        // 1. The barcode or e-invoice carrier item no longer matches the view model
        // 2. The retail store changed
        if (needRefreshForBarcodeOrCarrier || needRefreshFotStoreChange) {
            // A reload takes priority over a pending restore. In that case
            // SessionState.needsRestore is left set and is handled on a later resume.
            viewModel.reloadSidebar(
                hasMultipleLanguageOptions,
                hasMultipleCurrencyOptions
            )
        } else if (SessionState.needsRestore) {
            // Rebuild the sidebar when a restore was requested
            viewModel.resetSidebarFlags()
            // The restore path runs in this order: reset flags, rebuild items with the current
            // switch options, refresh data. The flag is cleared last, so the restore happens once.
            viewModel.buildSidebarItems(
                hasMultipleLanguageOptions,
                hasMultipleCurrencyOptions
            )
            viewModel.refreshSidebarData()
            SessionState.needsRestore = false
        }
        // Runs on every resume, whichever branch was taken above.
        closeDrawer()
    }

    /**
     * Both adapter listeners are assigned here on every start.
     */
    override fun onStart() {
        super.onStart()

        // 綁定 CategoryListener（子分類展開/收合）
        sidebarAdapter.categoryListener = object : SideBarAdapter.CategoryListener {
            // Expands a category. nextList must be non-null because of the !! below. The view
            // model inserts the children right after position, the adapter is told about the
            // inserted rows, and every row from position to the end is marked changed so the rows
            // redraw with their new indexes. Example: position 3 with 2 children inserts rows 4
            // and 5 and refreshes rows 3 onward.
            override fun onItemClick(position: Int, parentSidebar: SideBarItem?, nextList: List<SideBarItem>?, parentIndex: Int) {
                // 展開分類：插入子項目
                viewModel.expandChildren(position, nextList!!, parentIndex)

                sidebarAdapter.notifyItemRangeInserted(position + 1, nextList.size)
                sidebarAdapter.notifyItemRangeChanged(position, sidebarAdapter.itemCount - position)
            }

            // Collapses a category. The group's expend flag is cleared, then index groupPosition +
            // 1 is removed childrenCount times, because each removal shifts the next child into
            // that slot. Example: groupPosition 2 with 3 children removes index 3 three times,
            // dropping the original rows 3, 4 and 5, after which the remaining rows are refreshed
            // from the group down.
            override fun onChildClick(groupPosition: Int, childrenCount: Int, selectedChildIndex: Int) {
                // 收合分類：移除子項目
                viewModel.menuItems.value?.get(groupPosition)?.expend = false

                for (i in 0 until childrenCount) {
                    viewModel.menuItems.value?.removeAt(groupPosition + 1)
                }
                sidebarAdapter.notifyItemRangeRemoved(groupPosition + 1, childrenCount)

                sidebarAdapter.notifyItemRangeChanged(groupPosition, sidebarAdapter.itemCount - groupPosition)
            }

            override fun onGroupClick(position: Int) {
            }
        }

        // 綁定 NavigationListener（頁面導航）
        sidebarAdapter.navigationListener = object : SideBarAdapter.NavigationListener {
            // Records the tap in pendingNavigation, then reveals the content view for tags that
            // replace the screen. Leaf items are marked as selected. Finally the tag is
            // dispatched: some tags are handled inline, and any unlisted tag falls through to
            // navigateTo with the tap's extras. A null bundle is stored as an empty Bundle.
            override fun onNavigate(navigateName: String, bundle: Bundle?, selectedIndex: Int) {
                val navigationBundle = bundle ?: Bundle()

                pendingNavigation.pageTag = navigateName
                pendingNavigation.extras = navigationBundle
                pendingNavigation.selectedIndex = selectedIndex

                // Show the activity's content view unless the item opens a dialog or does not navigate
                if (navigateName != "NonNavigation" &&
                    navigateName != "ShareDialog" &&
                    navigateName != "BarcodeDialog" &&
                    navigateName != "ShareWithBadge" &&
                    navigateName != "DrateRaDialog"
                ) {
                    (context as? NyBaseDrawerActivity)?.contentView?.visibility = View.VISIBLE
                }
                val copiedTag = pendingNavigation.pageTag
                val copiedExtras = pendingNavigation.extras
                val copiedSelectedIndex = pendingNavigation.selectedIndex

                // Assumes the adapter items are loaded and that selectedIndex is in range. The
                // item's nextList decides whether the tap also selects it.
                val nextlist = sidebarAdapter.items!![copiedSelectedIndex].nextList

                // Mark items without a sub menu as selected
                if (nextlist == null || nextlist.isEmpty()) {
                    // selectedPosition is read and written through the class rather than this
                    // adapter instance. A full data-set notify is used so the old highlight is
                    // cleared as well as the new one drawn.
                    SideBarAdapter.selectedPosition = copiedSelectedIndex
                    sidebarAdapter.notifyDataSetChanged()
                }

                // Module tags, and the notify, NorvaBex and invite tags below, are re-routed
                // through navigateTo with a fresh empty Bundle, so the tap's extras are discarded
                // for them.
                if (copiedTag == ModuleRegistry.authModule.getMessage()) {
                    ModuleRegistry.authModule.let {
                        navigateTo(it.getMessage(), Bundle())
                    }
                } else if (copiedTag == ModuleRegistry.apiModule.description) {
                    ModuleRegistry.apiModule.let {
                        navigateTo(it.description, Bundle())
                    }
                } else if (copiedTag == NotifyTabFragment::class.java.name) {
                    navigateTo(NotifyTabFragment::class.java.name, Bundle())
                } else if (copiedTag == NorvaBexFragment::class.java.name) {
                    navigateTo(NorvaBexFragment::class.java.name, Bundle())
                } else if (copiedTag == InviteCodeFragment::class.java.name) {
                    navigateTo(InviteCodeFragment::class.java.name, Bundle())
                } else if (copiedTag == ActivityDetailActivity::class.java.name) {
                    context?.apply {
                        // An explicit intent to the detail activity carrying the tap's extras. It
                        // only runs when context is non-null.
                        val i = Intent(this@NavigationPageFragment.context, ActivityDetailActivity::class.java)
                        i.putExtras(copiedExtras)
                        startActivity(i)
                    }
                } else if (copiedTag == "ShareDialog") {
                    // ShareDialogCoroutine is used as the coroutine body on the Main dispatcher.
                    // Because it runs in lifecycleScope, it is cancelled when the fragment's
                    // lifecycle is destroyed.
                    lifecycleScope.launch(Dispatchers.Main, block = ShareDialogCoroutine(this@NavigationPageFragment))
                } else if (copiedTag == "BarcodeDialog") {
                    closeDrawer()
                    val sp = PreferenceManager.getDefaultSharedPreferences(context)
                    // The member barcode dialog opens only when both the saved barcode and the
                    // saved barcode type are non-empty. Otherwise a dialog with the
                    // login-and-fill-data message is shown.
                    val barcode = sp.getString("com.login.member.barcode", "")!!

                    if (barcode.isNotEmpty() &&
                        sp.getString("com.login.member.barcodetype", "")!!.isNotEmpty()
                    ) {
                        MemberDialogHelper().showBarcodeDialog(activity)
                    } else {
                        DialogUtils.showDialog(
                            context,
                            getString(R.string.sidebar_item_member_barcode),
                            getString(R.string.alertdialog_message_login_and_fill_data),
                            null
                        )
                    }
                } else if (copiedTag == "DrateRaDialog") {
                    closeDrawer()
                    val sp = PreferenceManager.getDefaultSharedPreferences(context)
                    // Here a non-empty saved barcode type is the condition for the carrier
                    // dialogs. An empty saved carrier opens the create dialog; any other value
                    // opens the display dialog.
                    val barcodeType = sp.getString("com.login.member.barcodetype", "")!!
                    if (barcodeType.isNotEmpty()) {
                        val carrier = sp.getString("com.login.member.dratera", "")
                        if (carrier == "") {
                            // No carrier saved yet
                            MemberDialogHelper().showCreateDrateRaDialog(activity, null)
                        } else {
                            // A carrier is already saved
                            MemberDialogHelper().showDrateRaDialog(activity)
                        }
                    } else {
                        DialogUtils.showDialog(
                            context,
                            getString(R.string.e_invoice_carrier_title),
                            getString(R.string.back_in_stock_management_page_login),
                            null
                        )
                    }
                } else if (copiedTag == WebViewContentActivity::class.java.name) {
                    context?.apply {
                        val i = Intent(this@NavigationPageFragment.context, WebViewContentActivity::class.java)
                        i.putExtras(copiedExtras)
                        startActivity(i)
                    }
                } else if (copiedTag == "sidebaraddLine") {
                    // An external VIEW intent is started only when the app's shared preferences
                    // contain the online CRM code key; the code is appended to a fixed URL prefix.
                    // Without a host activity or without the key, nothing happens.
                    activity?.getSharedPreferences(
                        "com.torlanix.shared.preference",
                        Context.MODE_PRIVATE
                    )?.let { share ->
                        if (share.contains("com.torlanix.shop.onlineCRMCode")) {
                            val url = "http://line.naver.jp/ti/p/" + share.getString("com.torlanix.shop.onlineCRMCode", "")
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                                )
                            )
                        }
                    }
                } else if (copiedTag == LocationRefereeListFragment::class.java.name) {
                    // Load the referee profile of the shop
                    closeDrawer()
                    // Requests the referee profile for the current shop. RefereeProfileSubscriber
                    // receives the result and reports it to the view model through
                    // RefereeSettingCallback. The resulting Disposable is kept in the repository's
                    // CompositeDisposable rather than in this fragment.
                    val sidebarViewModel = viewModel
                    val repository = sidebarViewModel.repository
                    val listener = RefereeSettingCallback(sidebarViewModel)
                    val disposableHolder = repository.disposableHolder
                    val shopId = AppSettings.shopId
                    val disposable: Disposable = ApiCallExecutor.schedule(
                        TorlaNixApiClient.instance.service.getAppRefereeProfile(shopId)
                    ).subscribeWith(RefereeProfileSubscriber(listener))
                    disposableHolder.compositeDisposable.add(disposable)
                } else if (copiedTag == "ShareWithBadge") {
                    closeDrawer()
                    val activity = activity!!
                    activity.applicationContext
                    val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // The dialog is shown before its window is sized, positioned and given the
                    // share layout, so those settings apply to the window that is already on
                    // screen. The window is fixed at 300 by 495 dp, converted to pixels by two
                    // different helpers.
                    val builder = AlertDialog.Builder(activity)
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                    val window = dialog.window!!
                    window.setLayout(
                        DimensUtil.dpToPx(300f),
                        DisplayUtils.dpToPx(495f, AppContextHolder.getAppResources().displayMetrics)
                    )
                    window.setGravity(Gravity.CENTER)
                    window.setFlags(0, 0x00000004)

                    window.setContentView(R.layout.share_app_dialog)
                    val shareQRCodeLayout = window.findViewById<LinearLayout>(R.id.share_qrcode_layout)
                    val qrCodeView = window.findViewById<ImageView>(R.id.share_app_qrcodeview)
                    val shopNameView = window.findViewById<TextView>(R.id.share_app_shop_name)
                    // Records a share event whose value is the current shop id as text.
                    AnalyticsTracker.getInstance().sendEventWithValue(
                        activity.getString(R.string.ga_category_share_siedbar),
                        activity.getString(R.string.ga_action_share),
                        AppSettings.shopId.toString()
                    )
                    val titleView = window.findViewById<TextView>(R.id.textView1)
                    titleView.text = activity.getString(R.string.action_share_qrcode)
                    shareQRCodeLayout.visibility = View.VISIBLE
                    shopNameView.setText(AppContextHolder.context.getString(R.string.app_name))
                    val scheme: String
                    // The encoded URL uses the custom domain only when the feature reports one and
                    // it is non-empty. Otherwise it uses the default domain; AppConfig's suffix is
                    // appended in both cases.
                    if (AppSettings.hasCustomDomain() && AppSettings.customDomain.isNotEmpty()) {
                        scheme = "http://" + AppSettings.customDomain + AppConfig.getSuffix()
                    } else {
                        scheme = "http://" + AppSettings.defaultDomain + AppConfig.getSuffix()
                    }

                    val point = Point()
                    manager.defaultDisplay.getSize(point)
                    val x = point.x
                    val y = point.y
                    // The QR image is three quarters of the screen's shorter side. Multiplying
                    // before dividing keeps integer precision: a 1080 by 1920 display gives 1080 *
                    // 3 / 4 = 810 px.
                    val roleSize = Math.min(x, y)
                    val qrCodeImageSize = roleSize * 3 / 4
                    val qrcodeGenerator = QrCodeGenerator(scheme, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), qrCodeImageSize)

                    // If encoding fails with a WriterException, the trace is printed and the image
                    // view is left without a bitmap.
                    try {
                        qrCodeView.setImageBitmap(qrcodeGenerator.generate())
                    } catch (e: WriterException) {
                        e.printStackTrace()
                    }
                } else if (copiedTag == "CustomSidebar") {
                    // Open the custom link URL through a registered action, a web page or a deep link
                    val url = copiedExtras.getString("com.torlanix.cms.customlinkurl")

                    // A missing or empty URL ends onNavigate here, after the selection has already
                    // been updated above.
                    if (url.isNullOrEmpty()) {
                        return
                    }

                    val actionModule = ModuleRegistryHolder.instance

                    // When no ModuleRegistryHolder instance exists, the URL is ignored. Otherwise
                    // a registered handler for the URL wins, then URLs accepted by UrlHelper.isUrl
                    // open in WebNavigator, and anything else goes to ActivityLauncher.openUrl.
                    if (actionModule != null) {
                        val action = actionModule.getActionHandler(url)

                        if (action != null) {
                            action.handle(this@NavigationPageFragment.context)
                        } else if (UrlHelper.isUrl(url, false)) {
                            // 外部 URL
                            WebNavigator.open(context as FragmentActivity, url)
                        } else {
                            // Deep link
                            ActivityLauncher.openUrl(context, url, false)
                        }
                    }
                } else if (copiedTag == "NonNavigation") {
                    // Nothing to navigate to
                } else {
                    // Route everything else by name
                    navigateTo(copiedTag, copiedExtras)
                }
            }

            // Forwards each adapter analytics event to AnalyticsTracker unchanged, adding the
            // fa_sidebar string resource as the fourth argument and null as the fifth.
            override fun onAction(eventCat: String, eventAction: String?, eventLabel: String?, eventValue: String?) {
                AnalyticsTracker.getInstance().sendEvent(
                    eventCat,
                    eventAction,
                    eventLabel,
                    getString(R.string.fa_sidebar),
                    null,
                    eventValue
                )
            }
        }
    }

    /**
     * Writes the sidebar state to SessionState so a later resume can restore it. Reads
     * linearLayoutManager, which onViewCreated assigns.
     */
    override fun onStop() {
        super.onStop()

        // Retail-store builds close the service dropdown when the fragment stops.
        if (AppSettings.hasRetailStores()) {
            binding.serviceDropDownView.hideDropDown()
        }

        // Save full sidebar state (expanded positions + scroll position + selection)
        SessionState.expandedPositions = sidebarAdapter.expandedPositions
        // Saves the first visible row and the pixel offset of its top edge. The offset falls back
        // to 0 when no view is laid out at that position.
        SessionState.firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
        SessionState.firstVisibleOffset = linearLayoutManager.findViewByPosition(
            linearLayoutManager.findFirstVisibleItemPosition()
        )?.top ?: 0

        // Only a non-negative selection is saved, so a cleared selection does not overwrite a
        // previously saved one.
        if (SideBarAdapter.selectedPosition >= 0) {
            SessionState.selectedPosition = SideBarAdapter.selectedPosition
        }
    }

    /**
     * Sets things up in this order: toolbar styling and title area, optional top offset, the list
     * with its scroll listener, LiveData observers, and finally the initial build and refresh of
     * the sidebar items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.root.findViewById<Toolbar>(R.id.activity_main_toolbar)
        // Baseline store id, which onResume compares against to detect a retail store switch.
        lastStoreId = LocationManager.getInstance(requireContext()).getStoreId()

        toolbar.navigationIcon = ThemeIcons.createIcon(
            context,
            iconRes = R.string.icon_common_back,
            iconColor = ThemeManager.getInstance().getThemeColor(ThemeKeys.iconColorKey(), R.color.default_sub_theme_color)
        )
        toolbar.setTitleTextColor(
            ThemeManager.getInstance()
                .getThemeColor(ThemeKeys.titleColorKey(), R.color.default_sub_theme_color)
        )
        toolbar.setBackgroundColor(
            ThemeManager.getInstance().getBackgroundColor(
                ThemeKeys.backgroundColorKey(), R.color.default_main_theme_color
            )
        )

        // Exactly one title variant is added. Retail-store builds get a service-type dropdown,
        // logo-toggle builds get the toggle layout, and all others get a plain image of the app
        // logo.
        if (AppSettings.hasRetailStores()) {
            val actionBarServiceTypeBinding = ActionBarServiceTypeBinding.inflate(LayoutInflater.from(context))

            val textColor = ThemeManager.getInstance().getThemeColor(
                ThemeKeys.titleColorKey(),
                BaseR.color.default_sub_theme_color
            )

            actionBarServiceTypeBinding.apply {
                titleView.setTextColor(textColor)
                triangleDownView.setTextColor(textColor)
            }
            toolbar.addView(actionBarServiceTypeBinding.root)

            // The dropdown receives the service pages as name/id wrappers, the current pay type,
            // and the action-bar binding whose title and triangle views were colored above.
            binding.serviceDropDownView.setData(
                LocationManager.getInstance(context)
                    .servicePages
                    .map {
                        ServicePageWrapper(it.name, it.id)
                    },
                PayTypeStore.getCurrentType(),
                actionBarServiceTypeBinding
            )

            binding.serviceDropDownView.setListener(ServiceTypeClickAction(this@NavigationPageFragment))
        } else if (AppSettings.isLogoToggleEnabled()) {
            toolbar.addView(
                LayoutInflater.from(context)
                    .inflate(R.layout.actionbar_logo_toggle, null)
            )
        } else {
            val actionBarImageView = ImageView(context)
            actionBarImageView.setImageDrawable(AppContext.getInstance().logoDrawable)
            toolbar.addView(actionBarImageView)
        }

        toolbar.setNavigationOnClickListener(FragmentClickListener(this, 1))

        val arguments = arguments
        // When the argument is present, the root constraints are cloned, the toolbar's top is
        // reconnected to the parent's top with that margin in pixels, and the set is applied back.
        // For example, 48 places the toolbar 48 px below the top.
        if (arguments != null && arguments.containsKey("bundle.key.top.padding")) {
            val topPadding = arguments.getInt("bundle.key.top.padding", 0)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.connect(toolbar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topPadding)
            constraintSet.applyTo(binding.root)
        }

        val imageView = binding.sidebarGoToTop
        val recyclerView = binding.sidebarRecyclerView
        // Assigned here because the lateinit property is read later in onStop.
        linearLayoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = sidebarAdapter
        recyclerView.addOnScrollListener(
            FadeOnScrollListener(
                    this,
                    imageView)
        )
        binding.sidebarGoToTop.setOnClickListener(FragmentClickListener(this, 0))

        // Each LiveData gets its own SidebarObserver tagged with a distinct number. The observers
        // are bound to viewLifecycleOwner, so they are removed when the view is destroyed.
        viewModel.shortLinkLoadingLive.observe(viewLifecycleOwner, SidebarObserver(this, 1))
        viewModel.loadingFlagLive.observe(viewLifecycleOwner, SidebarObserver(this, 2))
        viewModel.refereeInfoLive.observe(viewLifecycleOwner, SidebarObserver(this, 3))
        viewModel.closeEventLive.observe(viewLifecycleOwner, SidebarObserver(this, 4))
        viewModel.errorEventLive.observe(viewLifecycleOwner, SidebarObserver(this, 5))
        viewModel.shortLinkLive.observe(viewLifecycleOwner, SidebarObserver(this, 6))
        viewModel.menuItemsLive.observe(viewLifecycleOwner, SidebarObserver(this, 7))
        viewModel.loadingEventLive.observe(viewLifecycleOwner, SidebarObserver(this, 8))
        viewModel.refreshEventLive.observe(viewLifecycleOwner, SidebarObserver(this, 9))
        viewModel.switchFlagLive.observe(viewLifecycleOwner, SidebarObserver(this, 10))

        viewModel.buildSidebarItems(
            hasMultipleLanguageOptions,
            hasMultipleCurrencyOptions
        )
        viewModel.refreshSidebarData()

        if (AppSettings.hasRetailStores()) {
            // Pay type changes are observed only in retail-store builds, through an observer
            // tagged 0.
            PayTypeStore.getTypeLiveData()
                .observe(viewLifecycleOwner, SidebarObserver(this, 0))
        }
    }

    /**
     * Returns the inflated root's context instead of Fragment's nullable host context. It throws
     * an UninitializedPropertyAccessException if called before onCreateView assigns binding, which
     * also applies to the view model factory and the lazy preference helper.
     */
    override fun getContext(): Context {
        return binding.root.context
    }
}
