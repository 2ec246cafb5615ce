/*
 * Shows the member zone as one scrolling list and turns taps on its rows into analytics events,
 * dialogs and screen navigation. onCreate builds the preferences helper and then the ViewModel,
 * onCreateView registers a view holder for each row data class and subscribes to the ViewModel's
 * LiveData, and onResume shows the spinner and either fetches fresh data or rebuilds the
 * ViewModel's holder from saved JSON. When memberDataLiveData emits, the holder is stored in
 * brivaNorData and refreshItems rebuilds adapter.items from it. The click handler for BrivaNorData
 * rows reads that same brivaNorData and adapter.items, so both must be filled before any row can
 * be tapped.
 */
package com.torlanix.brivanor.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import action.ActionRunner
import action.FragmentActionRunner
import app.analytics.AnalyticsTracker
import app.event.AppBarHelper
import app.event.AppContextHolder
import app.event.ColorResources
import app.event.LayoutIds
import app.R
import app.event.ViewIds
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.brivanor.ConsumeType as MemberConsumeType
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.viewholder.CommonItemViewHolder
import com.torlanix.brivanor.v2.viewholder.BrivaNorTextViewHolder
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.web.CosmedWebViewWithControlsFragment
import com.torlanix.web.FamilyWebViewWithControlsFragment
import com.torlanix.web.MyCreditCardsFragment
import com.torlanix.web.MyInvoiceBooksFragment
import config.AppConfig
import returncode.ReturnCode2
import app.brivanor.dashboard.MemberCardViewHolder
import app.brivanor.dashboard.BrivaNorDashboardViewHolder
import dashboard.MemberZoneLevelExclusivePromotionViewHolder
import com.torlanix.nineyirouter.NyRouter
import dialog.DialogUtils
import modules.MemberModuleType
import app.settings.InviteCodeSettings
import invoice.EInvoiceCarrierHelper
import memberitem.MemberCardData
import memberitem.MemberCommonItemData
import app.dalmeren.MemberDashboardData
import app.dalmeren.BrivaNorData
import app.dalmeren.BrivaNorData.BrivaNorItemType
import memberitem.MemberZoneLevelExclusiveData
import memberstate.InviteCodeEntranceClickListener
import memberstate.LineLoginAlertListener
import memberstate.MemberZoneAdapter
import app.brivanor.state.BrivaNorDataHolder
import app.brivanor.state.BrivaNorStatusChecker
import app.brivanor.state.BrivaNorV2ViewModel
import memberstate.MemberZoneViewModelFactory
import memberstate.NftEntranceClickListener
import app.modules.ModuleRegistry
import navigation.ActivityLauncher
import network.NetworkUtils
import app.member.store.MemberPreferences
import recycler.OnItemClickListener
import router.AppRouter
import routes.FragmentRoutes
import app.router.routeBrivaNorSetting
import app.router2.memberLoyaltyPointRoute
import app.router2.webViewContentRoute
import settings.AppSettings
import settings.BrivaNorSectionType
import settings.ShopType
import ui.ElevationUtils
import theme.ThemeManager

/**
 * Lifecycle order matters here: onCreate sets brivaNorHelper and viewModel, onCreateView sets the
 * views and adapter, and onResume touches progressBar, so none of these lateinit fields may be
 * read before its setter has run.
 */
class BrivaNorFragmentV2 : RetrofitActionBarFragment() {

    /**
     * Set in onCreateView from the inflated layout; holds the adapter and is given a vertical
     * LinearLayoutManager.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Owns the current row list. refreshItems replaces items wholesale, and the display-link and
     * other-info click branches index into items by holder position.
     */
    private lateinit var adapter: MemberZoneAdapter<Any>
    /**
     * Made visible at the start of every onResume and hidden by BrivaNorObserver on the first
     * emission from any observed LiveData.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Null until memberDataLiveData first emits; afterwards it always points at the latest emitted
     * holder. refreshItems and most click branches dereference it with !!, so they rely on an
     * emission having happened before they run.
     */
    @JvmField
    var brivaNorData: BrivaNorDataHolder? = null

    /**
     * Created in onCreate from the context. It supplies the action bar title, the isLocationVip
     * flag used by the VIP other-info section, and the argument for the ViewModel factory.
     */
    private lateinit var brivaNorHelper: MemberPreferences

    /**
     * Instance state last passed to onCreate() or onSaveInstanceState()
     */
    private var savedInstanceState: Bundle? = null
    /**
     * Read once in onCreate from the member zone shared preferences; it is false whenever the key
     * has never been written.
     */
    private var openFlowCheckMemberInfo = false

    /**
     * Becomes true the first time any observed LiveData emits and is never reset, so it is copied
     * into MemberCardData.hasLoaded on each rebuild.
     */
    private var hasLoadedOnce: Boolean = false

    /**
     * The toolbar gets no shadow, which keeps it flush with the list below it.
     */
    override fun getToolbarElevation(): ElevationUtils =
        ElevationUtils.LevelZero

    /**
     * Set in onCreate and shared by the observers, onResume and refreshItems, which asks it
     * whether the member is a VIP.
     */
    lateinit var viewModel: BrivaNorV2ViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // brivaNorHelper is initialised in onCreate, which runs before onActivityCreated, so the
        // lateinit field is set by this point.
        this.setActionBarTitle(brivaNorHelper.actionBarTitle)
    }

    /**
     * Runs the setup steps in a fixed order: store the saved state, build brivaNorHelper, read the
     * saved flag, then build the ViewModel from a factory that needs brivaNorHelper.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        brivaNorHelper = MemberPreferences(requireContext())

        // The contains check and the getBoolean default both give false for a missing key. A
        // stored true gives true, a stored false gives false, and no entry at all also gives
        // false. Mode 0 opens the file as private to the app.
        openFlowCheckMemberInfo = if (AppContextHolder.context
                .getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", 0)
                .contains("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo")
        ) {
            AppContextHolder.context
                .getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", 0)
                .getBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false)
        } else {
            false
        }

        val factory = MemberZoneViewModelFactory(brivaNorHelper)
        // Scoped to this fragment, so the ViewModel and its cached holder survive configuration
        // changes. It needs brivaNorHelper, which is why that is set first.
        viewModel = ViewModelProvider(this, factory)[BrivaNorV2ViewModel::class.java]
    }

    /**
     * Builds the view, registers every row type and subscribes the observers. The layout is
     * inflated without a parent and is not attached, because the fragment framework attaches the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater
            .inflate(LayoutIds.brivanor_layout_v2, null, false)
        progressBar = view.findViewById(ViewIds.brivanor_progressbar)
        recyclerView = view.findViewById(ViewIds.brivanor_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The list background starts from the bg_gradient color resource and passes it through
        // ThemeManager, so the shop theme can override it.
        recyclerView.setBackgroundColor(
            ThemeManager.getInstance().getThemeColor(view.resources.getColor(ColorResources.bg_gradient))
        )

        // The adapter maps each data class to a view holder and layout. refreshItems adds only
        // MemberCardData, MemberDashboardData, MemberZoneLevelExclusiveData, BrivaNorData and
        // MemberCommonItemData, and each of these is registered below.
        adapter = MemberZoneAdapter()

        // Card rows get no click listener, so tapping the member card header does nothing from
        // here.
        adapter.register(
            MemberCardData::class.java,
            MemberCardViewHolder::class.java,
            LayoutIds.brivanor_membercard_viewholder, null
        )

        adapter.register(
            MemberDashboardData::class.java,
            BrivaNorDashboardViewHolder::class.java,
            LayoutIds.brivanor_dashboard_viewholder,
            object : OnItemClickListener {
                override fun onItemClick(item: Any?, position: Int) {
                }
            }
        )

        adapter.register(
            MemberZoneLevelExclusiveData::class.java,
            MemberZoneLevelExclusivePromotionViewHolder::class.java,
            LayoutIds.brivanor_level_exclusive_promotion_viewholder,
            object : OnItemClickListener {
                override fun onItemClick(item: Any?, position: Int) {
                }
            }
        )

        // The listener for the text rows also implements Host. It passes itself as this to each
        // dialog listener class, so those listeners can reach the fragment through Host.fragment.
        adapter.register(
            BrivaNorData::class.java,
            BrivaNorTextViewHolder::class.java,
            LayoutIds.brivanor_item_viewholder,
            object : OnItemClickListener, Host {
                override val fragment: BrivaNorFragmentV2
                    get() = this@BrivaNorFragmentV2

                // Dispatches on the row's itemType, and a row whose itemType is null does nothing.
                // The handler label lets a branch stop early with return@handler, which leaves
                // only this let block and not onItemClick.
                override fun onItemClick(item: Any?, holderPosition: Int) {
                    (item as BrivaNorData).itemType?.let handler@{ data ->
                        when (data) {
                            // A member with incomplete data taps the open-card gift row. The tap
                            // is logged and an error dialog explains that the data must be
                            // completed first. Its button listener holds this Host.
                            BrivaNorItemType.NonVIPOpenCard -> {
                                AnalyticsTracker.getInstance().trackEvent(
                                    getString(R.string.ga_category_ui_action),
                                    getString(R.string.ga_action_member),
                                    getString(R.string.ga_label_open_card_button_missing_data),
                                )
                                val activity = requireActivity()
                                activity.getString(ui.R.string.dialog_error_title)
                                val message = activity.getString(R.string.membercard_opencard_notice)
                                val listener = BrivaNorDialogClickListener(this)
                                val fragment = ErrorDialogFragment()
                                fragment.listener = listener
                                val bundle = Bundle()
                                // The title key is given an empty string, so only the message is
                                // meant to carry the notice.
                                bundle.putString("title", "")
                                bundle.putString("message", message)
                                fragment.arguments = bundle
                                // The dialog is shown on the activity's fragment manager under a
                                // fixed tag rather than on this fragment's child manager.
                                fragment.show(activity.supportFragmentManager, "com.torlanix.dialog.errorDialog")
                            }

                            // Opens the open-card gift. SourceType picks the target: a coupon goes
                            // to the coupon screen, an e-coupon goes to the e-coupon screen, and
                            // any other value shows a prompt suggesting an app update.
                            BrivaNorItemType.OpenCard -> {
                                AnalyticsTracker.getInstance().trackEvent(
                                    getString(R.string.ga_category_ui_action),
                                    getString(R.string.ga_action_member),
                                    getString(R.string.ga_label_open_card_button_information_already),
                                )
                                // SourceId arrives as text and is parsed to an Int. For example,
                                // "125" gives 125, while "abc" or an empty value throws
                                // NumberFormatException and falls back to 0.
                                val sourceId = try {
                                    Integer.valueOf(brivaNorData!!.openCardPresentStatus.Data.SourceId)
                                } catch (ex: NumberFormatException) {
                                    ex.toString()
                                    0
                                }
                                // The constant is on the left of ==, so a null SourceType matches
                                // neither branch and ends in the update prompt.
                                if (RewardMyPointBinding.Coupon.toString() == brivaNorData!!
                                    .openCardPresentStatus.Data.SourceType
                                ) {
                                    // Here activity is the fragment's nullable activity property,
                                    // because the local activity val exists only inside the else
                                    // branch below.
                                    AppRouter.couponRoute(
                                        sourceId,
                                        false
                                    ).launch(activity, null)
                                } else if (RewardMyPointBinding.ECoupon.toString() == brivaNorData!!
                                    .openCardPresentStatus.Data.SourceType
                                ) {
                                    // Opens one e-coupon by its source id, passing 0L and the
                                    // "arg_from_other" marker as the other two route arguments.
                                    AppRouter.eCouponRoute(
                                        sourceId,
                                        0L,
                                        "arg_from_other"
                                    ).launch(activity, null)
                                } else {
                                    // This dialog has cancelable set to false, so the user has to
                                    // choose a button. The positive button is labeled OK and the
                                    // negative one is labeled update, and each has its own
                                    // listener holding this Host.
                                    val activity = requireActivity()
                                    val message = activity.getString(R.string.alert_suggest_update_to_download)
                                    val positiveListener = UpdatePositiveClickListener(this)
                                    val positiveText = activity.getString(R.string.ok)
                                    val negativeListener = UpdateNegativeClickListener(this)
                                    val negativeText = activity.getString(R.string.infomodule_update)
                                    val fragment = AlertDialogFragment()
                                    // bundleOf stores the title key with a null value, so the
                                    // dialog gets an explicit null title.
                                    val bundle = bundleOf("title" to null, "message" to message)
                                    bundle.putBoolean("cancelable", false)
                                    bundle.putString("positiveButtonText", positiveText)
                                    bundle.putString("negativeButtonText", negativeText)
                                    fragment.arguments = bundle
                                    fragment.positiveListener = positiveListener
                                    fragment.negativeListener = negativeListener
                                    fragment.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                                }
                            }

                            // Opens the birthday gift. The flow matches the open-card branch,
                            // except that an e-coupon opens the user's e-coupon list instead of a
                            // single coupon by id.
                            BrivaNorItemType.Birthday -> {
                                AnalyticsTracker.getInstance().trackEvent(
                                    getString(R.string.ga_category_ui_action),
                                    getString(R.string.ga_action_member),
                                    getString(R.string.ga_label_birthday_present_has_data),
                                )
                                // Parsed the same way as the open-card id: non-numeric text
                                // becomes 0.
                                val sourceId = try {
                                    Integer.valueOf(brivaNorData!!.birthdayPresentStatus.Data.SourceId)
                                } catch (ex: NumberFormatException) {
                                    ex.toString()
                                    0
                                }

                                if (RewardMyPointBinding.Coupon.toString() == brivaNorData!!
                                    .birthdayPresentStatus.Data.SourceType
                                ) {
                                    AppRouter.couponRoute(
                                        sourceId,
                                        false
                                    ).launch(activity, null)
                                } else if (RewardMyPointBinding.ECoupon.toString() == brivaNorData!!
                                    .birthdayPresentStatus.Data.SourceType
                                ) {
                                    // Opens the list with the "myecoupon" and "ecoupon" arguments,
                                    // so sourceId is not used on this path.
                                    AppRouter.eCouponListRoute(
                                        "myecoupon",
                                        "ecoupon"
                                    ).launch(activity, null)
                                } else {
                                    // The same update prompt as the open-card branch, but with the
                                    // birthday-specific listener classes.
                                    val activity = requireActivity()
                                    val message = activity.getString(R.string.alert_suggest_update_to_download)
                                    val positiveListener = BirthdayUpdatePositiveClickListener(this)
                                    val positiveText = activity.getString(R.string.ok)
                                    val negativeListener = BirthdayUpdateNegativeClickListener(this)
                                    val negativeText = activity.getString(R.string.infomodule_update)
                                    val fragment = AlertDialogFragment()
                                    val bundle = bundleOf("title" to null, "message" to message)
                                    bundle.putBoolean("cancelable", false)
                                    bundle.putString("positiveButtonText", positiveText)
                                    bundle.putString("negativeButtonText", negativeText)
                                    fragment.arguments = bundle
                                    fragment.positiveListener = positiveListener
                                    fragment.negativeListener = negativeListener
                                    fragment.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                                }
                            }

                            // Logs the tap and opens the reward point list fragment with an empty
                            // argument bundle.
                            BrivaNorItemType.RewardPoint -> {
                                AnalyticsTracker.getInstance().trackEvent(
                                    getString(R.string.ga_category_ui_action),
                                    getString(R.string.ga_action_member),
                                    getString(R.string.ga_label_reward_point),
                                )

                                // Shadows the fragment property with a local copy of its nullable
                                // activity, which is then handed to ActionRunner.
                                val activity = activity
                                val bundle = Bundle()
                                val action = ActionRunner.forClass(RewardPointListFragment::class.java)
                                action.bundle = bundle
                                action.run(activity)
                            }

                            // Does nothing until vipMemberDataRoot is present. Otherwise it logs
                            // one of two analytics labels depending on whether the member's data
                            // is complete, then opens the member settings route in both cases.
                            BrivaNorItemType.MemberInfo -> {
                                if (brivaNorData!!.vipMemberDataRoot != null) {
                                    if (!BrivaNorStatusChecker.isMissingData(
                                            brivaNorData!!.vipMemberData.vipMember.statusTypeDef
                                        )
                                    ) {
                                        AnalyticsTracker.getInstance().trackEvent(
                                            getString(R.string.ga_category_ui_action),
                                            getString(R.string.ga_action_member),
                                            getString(R.string.ga_label_member_button_information_already),
                                        )
                                    } else {
                                        AnalyticsTracker.getInstance().trackEvent(
                                            getString(R.string.ga_category_ui_action),
                                            getString(R.string.ga_action_member),
                                            getString(R.string.ga_label_member_button_missing_data),
                                        )
                                    }
                                    AppRouter.routeBrivaNorSetting().launch(activity, null)
                                }
                            }

                            // Shows the e-invoice carrier helper, whose click listener holds this
                            // Host to reach the fragment.
                            BrivaNorItemType.DrateRa -> {
                                EInvoiceCarrierHelper().show(
                                    this@BrivaNorFragmentV2.activity,
                                    EInvoiceClickListener(this)
                                )
                            }

                            // Opens the level description with the tier data, the shop member card
                            // data and the member name. All three come from brivaNorData and are
                            // dereferenced without null checks.
                            BrivaNorItemType.LevelDescription -> {
                                ActivityLauncher.openLevelDescription(
                                    activity,
                                    brivaNorData!!.crmMemberTierData.Data,
                                    brivaNorData!!.crmShopMemberCard.Data,
                                    brivaNorData!!.memberName
                                )
                            }

                            // Launches the question-insert fragment route with default arguments.
                            BrivaNorItemType.Question -> {
                                FragmentRoutes.routeWithArgs(
                                    "com.torlanix.base.router.args.QuestionInsert",
                                    QuestionInsertFragmentArgs().toBundle()
                                ).launch(activity, null)
                            }

                            // Opens the shop Q&A inside the web content route, which names the
                            // fragment to host.
                            BrivaNorItemType.ShopQA -> {
                                AppRouter.webViewContentRoute(
                                    WebActivityArgs("com.torlanix.base.router.args.QuestionFragment")
                                ).launch(activity, null)
                            }

                            // Launches the saved locations fragment route with no arguments.
                            BrivaNorItemType.LocationBook -> {
                                FragmentRoutes.route("com.torlanix.base.router.args.MyLocationBooksFragment")
                                    .launch(activity, null)
                            }

                            // createFragmentAction returns a type that has to be cast to
                            // FragmentActionRunner before it can run against the activity.
                            BrivaNorItemType.Invoice -> {
                                (ActivityLauncher.createFragmentAction(
                                    MyInvoiceBooksFragment::class.java,
                                    Bundle()
                                ) as FragmentActionRunner).run(activity)
                            }

                            // The same pattern as the invoice branch, opening the saved credit
                            // cards fragment with an empty bundle.
                            BrivaNorItemType.CreditCardCommon -> {
                                (ActivityLauncher.createFragmentAction(
                                    MyCreditCardsFragment::class.java,
                                    Bundle()
                                ) as FragmentActionRunner).run(activity)
                            }

                            // The login type checks run in order and the first match wins. An
                            // account that can change its password opens the change screen even if
                            // it is also a LINE login. Line, Facebook and third-party logins get
                            // an explanatory dialog, and any other login type does nothing.
                            BrivaNorItemType.ChangePassword -> {
                                if (ModuleRegistry.getConfigModule().loginType.canChangePassword()) {
                                    val action = ActionRunner.forClass(MemberzonChangePasswordFragment::class.java)
                                    action.bundle = Bundle()
                                    action.run(activity)
                                } else if (ModuleRegistry.getConfigModule().loginType.isLineLogin) {
                                    // The LINE alert goes through DialogUtils with the shared
                                    // listener instance, unlike the Facebook and third-party
                                    // alerts, which are built inline.
                                    DialogUtils.showDialog(
                                        activity,
                                        getString(R.string.brivanor_cant_change_password),
                                        getString(R.string.brivanor_change_password_line_alert),
                                        LineLoginAlertListener.INSTANCE
                                    )
                                } else if (ModuleRegistry.getConfigModule().loginType.isFacebookLogin) {
                                    // The dialog has a single confirm button whose listener holds
                                    // this Host. No negative button is added.
                                    AlertDialog.Builder(requireActivity())
                                        .setTitle(getString(R.string.brivanor_cant_change_password))
                                        .setMessage(getString(R.string.brivanor_change_password_fb_alert))
                                        .setPositiveButton(
                                            getString(R.string.login_process_confirm),
                                            FbPasswordClickListener(this)
                                        )
                                        .show()
                                } else if (ModuleRegistry.getConfigModule().loginType.isThirdPartyLogin) {
                                    // Same shape as the Facebook alert, but with the third-party
                                    // message and listener class.
                                    AlertDialog.Builder(requireActivity())
                                        .setTitle(getString(R.string.brivanor_cant_change_password))
                                        .setMessage(getString(R.string.brivanor_change_password_thirdparty_alert))
                                        .setPositiveButton(
                                            getString(R.string.login_process_confirm),
                                            ThirdPartyPasswordClickListener(this)
                                        )
                                        .show()
                                }
                            }

                            BrivaNorItemType.VipMemberDisplayLink -> {
                                // The row is looked up again in adapter.items by holderPosition
                                // rather than taken from item. The entry at that position must
                                // still be a BrivaNorData, or the cast throws.
                                val display = adapter.items[holderPosition] as BrivaNorData
                                // The shop type picks where the group URL opens. FAMILY and COSMED
                                // use their own web fragments with the URL under the extra.url
                                // key, PX uses its fragment route args, NONE opens a plain web
                                // page, and any other type ignores the tap.
                                when (AppSettings.getShopType()) {
                                    ShopType.FAMILY -> {
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "com.torlanix.extra.url",
                                            AppConfig.getGroupUrl(display.displayLink.groupName)
                                        )
                                        (ActivityLauncher.createFragmentAction(
                                            FamilyWebViewWithControlsFragment::class.java,
                                            bundle
                                        ) as FragmentActionRunner).run(activity)
                                    }

                                    ShopType.PX -> {
                                        FragmentRoutes.routeWithArgs(
                                            "com.torlanix.base.router.args.PxWebWithControlFragment",
                                            PxWebFragmentArgs(AppConfig.getGroupUrl(display.displayLink.groupName)).toBundle()
                                        ).launch(activity, null)
                                    }

                                    ShopType.COSMED -> {
                                        val bundle = Bundle()
                                        bundle.putString(
                                            "com.torlanix.extra.url",
                                            AppConfig.getGroupUrl(display.displayLink.groupName)
                                        )
                                        (ActivityLauncher.createFragmentAction(
                                            CosmedWebViewWithControlsFragment::class.java,
                                            bundle
                                        ) as FragmentActionRunner).run(activity)
                                    }

                                    ShopType.NONE -> {
                                        ActivityLauncher.openWebPage(
                                            this@BrivaNorFragmentV2.activity, AppConfig.getGroupUrl(display.displayLink.groupName), false
                                        )
                                    }

                                    else -> { }
                                }
                            }

                            // Always opens the COSMED web fragment. refreshItems creates this item
                            // type only when the shop type is COSMED.
                            BrivaNorItemType.CosmedVipMemberDisplayLink -> {
                                val display = adapter.items[holderPosition] as BrivaNorData
                                val bundle = Bundle()
                                bundle.putString(
                                    "com.torlanix.extra.url",
                                    AppConfig.getGroupUrl(display.displayLink.groupName)
                                )
                                (ActivityLauncher.createFragmentAction(
                                    CosmedWebViewWithControlsFragment::class.java,
                                    bundle
                                ) as FragmentActionRunner).run(activity)
                            }

                            // Shows the consume-info list that refreshItems built for this row in
                            // the VIP other-info section, with the other-info string as the dialog
                            // title.
                            BrivaNorItemType.VipMemberOtherInfo -> {
                                val display = adapter.items[holderPosition] as BrivaNorData
                                ActivityLauncher.openOtherInfoDialog(
                                    activity, display.consumeInfoList, null, getString(R.string.brivanor_member_other_info)
                                )
                            }

                            // Opens the loyalty point route. refreshItems adds this row only when
                            // the display settings enable loyalty points.
                            BrivaNorItemType.LoyaltyPoint -> {
                                AppRouter.memberLoyaltyPointRoute().launch(activity, null)
                            }

                            // Resolves the coupon point exchange screen through a route name
                            // stored in a string resource.
                            BrivaNorItemType.CouponPointExchange -> {
                                NyRouter.getRouteByStringRes(R.string.routingCouponPointExchangeListActivity)
                                    .launch(activity, null)
                            }

                            // Launches the regular order fragment route. The row exists only when
                            // the shop settings enable regular purchase.
                            BrivaNorItemType.RegularOrder -> {
                                FragmentRoutes.route("com.torlanix.base.router.args.RegularOrderFragment")
                                    .launch(activity, null)
                            }

                            // A tap is ignored until member data has loaded. Both null checks make
                            // return@handler leave the branch before openMemberRight runs.
                            BrivaNorItemType.MemberRight -> {
                                if (brivaNorData == null || brivaNorData!!.vipMemberDataRoot == null) {
                                    return@handler
                                }
                                ActivityLauncher.openMemberRight(activity, false)
                            }

                            // Asks the user to confirm logging out. Only the positive button has a
                            // listener, ViewModelRefreshClickListener holding this Host, and the
                            // negative listener is explicitly null.
                            BrivaNorItemType.Logout -> {
                                val activity = requireActivity()
                                val message = activity.getString(R.string.user_confirm_logout)
                                val positiveListener = ViewModelRefreshClickListener(this)
                                val positiveText = activity.getString(R.string.ok)
                                val negativeText = activity.getString(R.string.cancel)
                                val fragment = AlertDialogFragment()
                                val bundle = bundleOf("title" to null, "message" to message)
                                bundle.putBoolean("cancelable", false)
                                bundle.putString("positiveButtonText", positiveText)
                                bundle.putString("negativeButtonText", negativeText)
                                fragment.arguments = bundle
                                fragment.positiveListener = positiveListener
                                fragment.negativeListener = null
                                fragment.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                            }

                            // Opens shop information with the customer service tab preselected,
                            // which is where account deletion is reached from.
                            BrivaNorItemType.DeleteAccountEntry -> {
                                val bundle = Bundle()
                                bundle.putString("shop_information_default_tab", "shop_information_type_customer_service")
                                val shopInfoAction = ActivityLauncher.createShopInfoAction(bundle)
                                (shopInfoAction as ActionRunner).run(this@BrivaNorFragmentV2.activity)
                            }

                            else -> { }
                        }
                    }
                }
            })

        adapter.register(
            MemberCommonItemData::class.java,
            CommonItemViewHolder::class.java,
            LayoutIds.brivanor_common_item_viewholder,
            object : OnItemClickListener {
                override fun onItemClick(item: Any?, position: Int) {
                }
            }
        )

        // Attached only after all registrations, so the first bind already finds a holder for
        // every data class refreshItems produces.
        recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A new
        // view re-subscribes and receives the latest value at once, so a cached holder is redrawn
        // without waiting for a fetch.
        viewModel.memberDataLiveData.observe(viewLifecycleOwner, BrivaNorObserver {
            brivaNorData = it as BrivaNorDataHolder?
            refreshItems()
        })
        // These four observers only hide the spinner and set hasLoadedOnce. An error emission
        // therefore also ends the loading state, even though the list is not rebuilt.
        viewModel.memberTierLiveData.observe(viewLifecycleOwner, BrivaNorObserver { })
        viewModel.displayLinkLiveData.observe(viewLifecycleOwner, BrivaNorObserver { })
        viewModel.settingsLiveData.observe(viewLifecycleOwner, BrivaNorObserver { })
        viewModel.errorLiveData.observe(viewLifecycleOwner, BrivaNorObserver { })

        return view
    }

    /**
     * Data is reloaded on every resume, not just the first, so returning from the settings, coupon
     * or password screens shows current values. The spinner stays visible until BrivaNorObserver
     * receives the next emission.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().setScreenName(getString(R.string.fa_vip_member), null, null, false)
        AppBarHelper.instance.update(activity)
        // Shown before both the network path and the cached path. BrivaNorObserver hides it on
        // the first emission.
        progressBar.visibility = View.VISIBLE

        // Without a network connection, the saved data is shown if all required entries exist
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // Any network connection triggers a fresh fetch. The list changes only when
            // memberDataLiveData later emits.
            viewModel.fetchBrivaNorData()
        } else {
            // Offline path: the ViewModel's data saver exposes the shared preferences that the
            // member zone JSON was stored in.
            val saver = viewModel.dataSaver
            val preferences = saver.getSharedPreferences()
            // These five entries are required before the saved data is used. The other eight are
            // read regardless of whether their keys exist.
            if (preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot") &&
                preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata") &&
                preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink") &&
                preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus") &&
                preferences.contains("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings")
            ) {
                // The ViewModel's own holder is filled in place, so the restored values persist
                // there for later reads.
                val holder = viewModel.brivaNorDataHolder
                holder.vipMemberDataRoot = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"),
                    VipMemberDataRoot::class.java
                )
                holder.crmMemberTierData = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"),
                    CrmMemberTierData::class.java
                )
                holder.vipMemberDisplayLink = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink"),
                    VipMemberDisplayLink::class.java
                )
                holder.nonVipOpenCardPresentStatus = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus"),
                    PresentStatus::class.java
                )
                holder.openCardPresentStatus = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus"),
                    PresentStatus::class.java
                )
                holder.birthdayPresentStatus = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus"),
                    PresentStatus::class.java
                )
                holder.crmShopMemberCard = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard"),
                    CrmShopMemberCard::class.java
                )
                holder.crmMemberPromotion = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion"),
                    PromotionDiscount::class.java
                )
                holder.shippingStatus = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus"),
                    ShippingStatus::class.java
                )
                // If no display settings can be read, the holder keeps the display settings it
                // already had rather than being cleared.
                holder.vipMemberDisplaySettings = saver.getDisplaySettings() ?: holder.vipMemberDisplaySettings
                holder.fullCostGift = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift"),
                    FullCostGift::class.java
                )
                holder.totalBalancePoint = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint"),
                    TotalBalancePointData::class.java
                )
                holder.brivaNorSettings = saver.fromJson(
                    saver.getSavedJson("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings"),
                    BrivanorSettingListReturnCode::class.java
                )
                // Assigning the value directly triggers the memberDataLiveData observer, which
                // runs refreshItems. This is allowed because onResume runs on the main thread.
                viewModel.memberDataLiveData.value = viewModel.brivaNorDataHolder
            } else {
                // With any required entry missing, a fetch is attempted even though no network was
                // detected.
                viewModel.fetchBrivaNorData()
            }
        }
    }

    /**
     * The analytics page name is set on every start, separately from the screen name that onResume
     * sets.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().setPageName(getString(R.string.ga_member_page))
    }

    /**
     * Keeps a reference to the outgoing bundle in the savedInstanceState field.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        savedInstanceState = outState
    }

    /**
     * Returns one row of the given type for each enabled link whose positionToggles include
     * MemberPersonalSection, and an empty list when the return code is not API0001 or there are no
     * links. For example, three links where one is disabled and one lacks the toggle give one row.
     */
    private fun getPersonalSectionLinkItems(link: VipMemberDisplayLink, type: BrivaNorItemType): List<Any> {
        val result = mutableListOf<Any>()
        if (ReturnCode2.API0001.name == link.returnCode && link.data != null && link.data.isNotEmpty()) {
            val displays = link.data
            for (display in displays) {
                if (display.isEnable && display.positionToggles != null &&
                    display.positionToggles?.contains("MemberPersonalSection") == true
                ) {
                    result.add(
                        BrivaNorData(type).apply {
                            displayLink = display
                        }
                    )
                }
            }
        }
        return result
    }

    /**
     * True only when Message is exactly "Success" and EnablePresentBtn is true. A null status,
     * null Data, a null flag or a message such as "success" all give false.
     */
    private fun isPresentButtonEnabled(status: PresentStatus?): Boolean {
        return status?.Message == "Success" && status.Data?.EnablePresentBtn == true
    }

    /**
     * The default is true when there is no holder or no display settings yet, so member info stays
     * visible until settings say otherwise.
     */
    private fun isVipMemberInfoShown(): Boolean {
        val settings = brivaNorData?.vipMemberDisplaySettings ?: return true
        return settings.Data.IsShowVipMemberInfo
    }

    /**
     * Each emission first hides the spinner and marks data as loaded, and only then calls the
     * callback. Any rebuild started from the callback therefore already sees hasLoadedOnce as
     * true.
     */
    private inner class BrivaNorObserver(val onGetData: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            progressBar.visibility = View.GONE
            hasLoadedOnce = true
            onGetData(value)
        }
    }

    /**
     * Rebuilds the whole list from brivaNorData, which must be non-null here because every
     * access uses !!. The fixed head is card, dashboard, NFT entry if enabled, level-exclusive
     * promotion for VIPs, and the invite-code entrance if enabled. After that come the sections in
     * the order AppSettings.brivaNorSections lists them.
     */
    fun refreshItems() {
        // Collects the rows in display order. adapter.items is replaced with this list only at the
        // end.
        val data = mutableListOf<Any>()

        // The card always gets name, balances and display settings. Tier and shop card data are
        // filled only for VIP members, and otherwise they keep MemberCardData's defaults.
        val cardData = MemberCardData().apply {
            name = brivaNorData!!.memberName
            vipMemberInfo = brivaNorData!!.vipMemberData.vipMemberInfo
            vipShopMemberCard = brivaNorData!!.vipMemberData.vipShopMemberCard
            totalBalancePoint = brivaNorData!!.totalBalancePoint
            displaySettings = brivaNorData!!.vipMemberDisplaySettings.Data
            stickerPointInfo = brivaNorData!!.vipMemberData.stickerPointInfo
            if (viewModel.isVipMember()) {
                crmMemberTier = brivaNorData!!.crmMemberTierData.Data
                crmShopMemberCard = brivaNorData!!.crmShopMemberCard.Data
                isLocationVip = true
            } else {
                isLocationVip = false
            }
            // When the rebuild comes from the observer this is always true, because
            // BrivaNorObserver sets the flag before calling back.
            hasLoaded = hasLoadedOnce
        }
        data.add(cardData)

        // The dashboard always follows the card. fullCostGift uses a safe call, so a missing gift
        // leaves the field null instead of throwing.
        data.add(
            MemberDashboardData().apply {
                tradesInfo = brivaNorData!!.vipMemberData.tradesInfo
                vipMemberData = brivaNorData!!.vipMemberData
                shippingStatus = brivaNorData!!.shippingStatus.Data
                crmMemberTier = brivaNorData!!.crmMemberTierData.Data
                // The only dashboard field that tolerates a null source. Every other field here
                // dereferences brivaNorData and its parts directly.
                fullCostGift = brivaNorData!!.fullCostGift?.Data
                isLocationVip = viewModel.isVipMember()
                displaySettings = brivaNorData!!.vipMemberDisplaySettings.Data
            }
        )

        // The NFT entry has no hint and shows the "new" notice. It appears only when the settings
        // enable NFT and the fragment still has a context for getString.
        if (brivaNorData!!.vipMemberDisplaySettings.Data.IsEnableNFT && context != null) {
            data.add(
                MemberCommonItemData(
                    getString(R.string.brivanor_dashboard_nft),
                    getString(R.string.icon_common_nft),
                    "",
                    getString(R.string.brivanor_item_notice_new),
                    NftEntranceClickListener.INSTANCE
                )
            )
        }

        // VIP members get the level-exclusive promotion block right after the head rows. Its
        // promotion may be whatever the holder carries, including an offline-restored value.
        if (viewModel.isVipMember()) {
            data.add(
                MemberZoneLevelExclusiveData().apply {
                    promotion = brivaNorData!!.crmMemberPromotion
                }
            )
        }

        // The invite-code entrance has a hint but no notice text, and it uses the shared listener
        // instance.
        val inviteCodeSettings = InviteCodeSettings(requireContext())
        if (inviteCodeSettings.inviteCodeEntranceEnabled && context != null) {
            data.add(
                MemberCommonItemData(
                    getString(R.string.invite_code_member_zone_entrance_title),
                    getString(R.string.icon_gift),
                    getString(R.string.invite_code_member_zone_entrance_hint),
                    "",
                    InviteCodeEntranceClickListener.INSTANCE
                )
            )
        }

        // Section names are matched case-insensitively against BrivaNorSectionType.value, and a
        // name matching no entry becomes NONE and adds nothing. A null section list adds no
        // sections at all. A name listed twice produces its rows twice, since each pass appends
        // independently.
        AppSettings.brivaNorSections?.forEach { jsonEnum ->
            val type = BrivaNorSectionType.values().find { it.value.equals(jsonEnum, ignoreCase = true) }
                ?: BrivaNorSectionType.NONE
            // Each section collects into its own list, so a section that adds nothing leaves no
            // trace in the final rows.
            val items = mutableListOf<Any>()
            when (type) {
                // Shown only when the display settings enable loyalty point info.
                BrivaNorSectionType.LOYALTY_POINT -> {
                    if (brivaNorData!!.vipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo) {
                        items.add(
                            BrivaNorData(BrivaNorItemType.LoyaltyPoint)
                        )
                    }
                }
                // Safe calls mean missing settings or missing data hide this row instead of
                // throwing.
                BrivaNorSectionType.COUPON_POINT_EXCHANGE -> {
                    if (brivaNorData!!.vipMemberDisplaySettings?.Data?.IsShowPointExchangeECoupon == true) {
                        items.add(
                            BrivaNorData(BrivaNorItemType.CouponPointExchange)
                        )
                    }
                }
                // Exactly one open-card row at most. A member with complete data gets OpenCard if
                // that present is enabled. A member with missing data gets NonVIPOpenCard only if
                // the non-VIP present is enabled and member info is shown.
                BrivaNorSectionType.PRESENT_OPEN_CARD -> {
                    if (!BrivaNorStatusChecker.isMissingData(brivaNorData!!.vipMemberData.vipMember.statusTypeDef)) {
                        if (isPresentButtonEnabled(brivaNorData!!.openCardPresentStatus)) {
                            items.add(
                                BrivaNorData(BrivaNorItemType.OpenCard)
                            )
                        }
                    } else if (isPresentButtonEnabled(brivaNorData!!.nonVipOpenCardPresentStatus) &&
                        isVipMemberInfoShown()
                    ) {
                        items.add(
                            BrivaNorData(BrivaNorItemType.NonVIPOpenCard).apply {
                                memberData = brivaNorData!!.vipMemberDataRoot
                            }
                        )
                    }
                }
                // Shown only when the birthday present status passes isPresentButtonEnabled.
                BrivaNorSectionType.PRESENT_BIRTHDAY -> {
                    if (isPresentButtonEnabled(brivaNorData!!.birthdayPresentStatus)) {
                        items.add(
                            BrivaNorData(BrivaNorItemType.Birthday)
                        )
                    }
                }
                // Depends on the LocationWizard module being enabled, not on member data.
                BrivaNorSectionType.REWARD_POINT -> {
                    if (AppSettings.isModuleEnabled(MemberModuleType.LocationWizard)) {
                        items.add(
                            BrivaNorData(BrivaNorItemType.RewardPoint)
                        )
                    }
                }
                // Needs settings with return code API0001 and an enabled property named
                // RegularPurchase. Every matching property adds a row, so two matching entries
                // would give two rows.
                BrivaNorSectionType.REGULAR_ORDER_MANAGEMENT -> {
                    brivaNorData!!.brivaNorSettings?.let { popertyList ->
                        if (ReturnCode2.API0001.name == popertyList.returnCode) {
                            popertyList.data.forEach { property ->
                                if (InviteCodeViewModel.RegularPurchase.name == property.name && property.isEnable) {
                                    items.add(
                                        BrivaNorData(BrivaNorItemType.RegularOrder)
                                    )
                                }
                            }
                        }
                    }
                }
                // Needs member info to be shown and either the LocationMember or the MemberModule
                // module to be enabled.
                BrivaNorSectionType.MEMBER_INFO -> {
                    if (isVipMemberInfoShown() &&
                        (
                            AppSettings.isModuleEnabled(MemberModuleType.LocationMember) ||
                                AppSettings.isModuleEnabled(MemberModuleType.MemberModule)
                            )
                    ) {
                        items.add(
                            BrivaNorData(BrivaNorItemType.MemberInfo).apply {
                                memberData = brivaNorData!!.vipMemberDataRoot
                            }
                        )
                    }
                }
                // The e-invoice carrier row is added whenever its section is listed.
                BrivaNorSectionType.E_INVOICE_CARRIER -> {
                    items.add(BrivaNorData(BrivaNorItemType.DrateRa))
                }
                // Only VIP members get the level description row, which carries the current tier.
                BrivaNorSectionType.LEVEL_DESCRIPTION -> {
                    if (viewModel.isVipMember()) {
                        items.add(
                            BrivaNorData(BrivaNorItemType.LevelDescription).apply {
                                tier = brivaNorData!!.crmMemberTierData.Data
                            }
                        )
                    }
                }
                // COSMED shops get the COSMED link type so taps always open the COSMED web view,
                // and every other shop type gets the generic link type.
                BrivaNorSectionType.CUSTOM_LINK -> {
                    AppSettings.getShopType().let { shopType ->
                        val link = brivaNorData!!.vipMemberDisplayLink
                        if (shopType == ShopType.COSMED) {
                            items.addAll(getPersonalSectionLinkItems(link, BrivaNorItemType.CosmedVipMemberDisplayLink))
                        } else {
                            items.addAll(getPersonalSectionLinkItems(link, BrivaNorItemType.VipMemberDisplayLink))
                        }
                    }
                }
                // Needs a location VIP with at least one custom rule. Each rule becomes a custom
                // entry and one footer is appended, so two rules give three entries.
                BrivaNorSectionType.VIP_OTHER_INFO -> {
                    val vipMemberData = brivaNorData!!.vipMemberData
                    if (brivaNorHelper.isLocationVip &&
                        vipMemberData.vipMemberCustomRuleList != null &&
                        vipMemberData.vipMemberCustomRuleList.isNotEmpty()
                    ) {
                        val consumeInfoList = arrayListOf<MemberConsumeInfo>()
                        vipMemberData.vipMemberCustomRuleList.forEach { rule ->
                            consumeInfoList.add(
                                MemberConsumeInfo().apply {
                                    value = rule.ruleTitle
                                    valueText = rule.ruleValue
                                    isLocationVipType = brivaNorHelper.isLocationVip
                                    itemType = MemberConsumeType.CUSTOM.getName()
                                }
                            )
                        }
                        // The footer text is the last-update label followed directly by the trades
                        // data timestamp, with no separator added.
                        val footerName =
                            getString(R.string.brivanor_buydetail_lastupdate) + vipMemberData.tradesInfo.lastTradesDataUpdatedDateTime
                        consumeInfoList.add(
                            MemberConsumeInfo().apply {
                                value = footerName
                                itemType = MemberConsumeType.FOOTER.getName()
                            }
                        )
                        items.add(
                            BrivaNorData(BrivaNorItemType.VipMemberOtherInfo).apply {
                                this.consumeInfoList = consumeInfoList
                            }
                        )
                    }
                }
                // Shown only when the display settings allow question insert.
                BrivaNorSectionType.QUESTION -> {
                    if (brivaNorData!!.vipMemberDisplaySettings.Data.isShowQuestionInsert()) {
                        items.add(BrivaNorData(BrivaNorItemType.Question))
                    }
                }
                // From shop Q&A through account deletion, rows are added whenever their section is
                // listed. Any further conditions are checked at tap time.
                BrivaNorSectionType.SHOP_QA -> {
                    items.add(BrivaNorData(BrivaNorItemType.ShopQA))
                }
                BrivaNorSectionType.LOCATION_BOOK -> {
                    items.add(BrivaNorData(BrivaNorItemType.LocationBook))
                }
                BrivaNorSectionType.INVOICE -> {
                    items.add(BrivaNorData(BrivaNorItemType.Invoice))
                }
                // Added even before member data exists, and the tap handler ignores it until
                // vipMemberDataRoot is present.
                BrivaNorSectionType.MEMBER_RIGHT -> {
                    items.add(BrivaNorData(BrivaNorItemType.MemberRight))
                }
                BrivaNorSectionType.CREDIT_CARD_COMMON -> {
                    if (brivaNorData!!.vipMemberDisplaySettings.Data.isShowCreditCard()) {
                        items.add(BrivaNorData(BrivaNorItemType.CreditCardCommon))
                    }
                }
                BrivaNorSectionType.CHANGE_PASSWORD -> {
                    items.add(BrivaNorData(BrivaNorItemType.ChangePassword))
                }
                BrivaNorSectionType.LOGOUT -> {
                    items.add(BrivaNorData(BrivaNorItemType.Logout))
                }
                BrivaNorSectionType.DELETE_ACCOUNT_ENTRY -> {
                    items.add(BrivaNorData(BrivaNorItemType.DeleteAccountEntry))
                }
                else -> { }
            }

            // Empty sections are skipped, so a section's rows are appended only when it produced
            // at least one.
            if (!items.isNullOrEmpty()) {
                data.addAll(items)
            }
        }

        // The list is replaced and fully rebound, so every visible row is redrawn on each
        // emission.
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    /** What the row dialogs' button listeners hold: the fragment they act for. */
    interface Host {
        /**
         * The fragment the dialog listeners act on. The text-row click listener returns the
         * enclosing BrivaNorFragmentV2.
         */
        val fragment: BrivaNorFragmentV2
    }

    companion object {
        const val ZERO = 0
    }
}
