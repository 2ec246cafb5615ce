/*
 * Shows the settings screen as a RecyclerView list filled by SettingsAdapter and sends each row
 * click to NotifySettingPresenter, which reaches the screen actions through its view. Those
 * actions are the SettingsView overrides at the bottom: they open pages, dialogs, toasts and debug
 * tools. onCreate must run first. It builds the dependency chain and the presenter, starts the
 * referee and push-profile loads on a fresh start, and fills the hidden menu entries. onCreateView
 * then wires the click listener that reads that presenter. Both loads add their subscriptions to
 * the model's disposables, which onDetach clears.
 */
package com.torlanix.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import api.ApiCallExecutor

import clock.AppConfig

import app.dialog.CmsLinkColorOffListener
import app.dialog.CmsLinkColorOnListener
import app.dialog.CmsTitleToggleListener

import cmstitle.CmsTitleCloseListener

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.servicedescription.ServiceDescriptionFragment
import com.torlanix.settings.licenses.LicensesFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment

import settings.AppSettings

import app.event.IdManager
import app.event.LayoutIds
import app.event.MenuIds
import app.event.StringRes2
import app.event.ViewIds

import debug.ShopHomePageArrangeActivty

import dialog.DialogUtils

import rx.DisposableHolder

import config.FeatureFlags

import launcher.ActivityLauncher
import app.util.DateFormatter
import helper.IntentFactory

import hibernate.HibernationConfig
import hibernate.HibernationPreferences

import io.reactivex.disposables.Disposable

import java.util.UUID

import fragmentaction.ActionRunner

import notify.setting.EmailPreferences
import notify.setting.NotifyProfileObserver
import notify.setting.NotifyProfileRepository
import notify.setting.NotifySettingPresenter
import notify.setting.RefereeSettingObserver
import notify.setting.ReloadCallbackA
import notify.setting.ReloadCallbackB
import notify.setting.ReloadCallbackC
import notifysetting.SerialModeOpenListener
import notify.setting.SettingItem
import notify.setting.SettingItems
import notify.setting.SettingsAdapter
import notify.setting.SettingsDependencies
import notify.setting.SettingsDialogListener as SettingsDialogClickListener
import notify.setting.SettingsDialogListener
import notify.setting.SettingsEventCallback
import notify.setting.SettingsEventListener
import notify.setting.SettingsRepository as SettingsProfileHolder
import notify.setting.SettingsRefreshCallback
import notify.setting.SettingsRefreshListener
import notify.setting.SettingsView

import app.enums.OrderNotificationType

import router.AppRouter

import serialmode.SerialModeCloseListener

import app.settings.items.RefereeItem as RefereeSettingItem
import settingitems.SettingListItem

import ixrorix.IxroRixResetListener

import translation.TranslationDebugHelper

import translationdialog.TranslationDebugClickListener

import update.UpdateReminderPrefs

import app.fragment.AppInstallChecker
import app.fragment.CollectionUtils
import app.fragment.ImageLoader

class SettingsFragment : RetrofitActionBarFragment(), SettingsView {

    /**
     * One adapter instance serves the RecyclerView for the fragment's life. setItems2 swaps its
     * list and refreshList redraws it.
     */
    val adapter: SettingsAdapter = SettingsAdapter()
    /**
     * Assigned in onCreate. Every later callback dereferences it with !!, so it must not run
     * before onCreate.
     */
    var presenter: NotifySettingPresenter? = null
    /**
     * Built once in onCreate. The same instance goes to NotifyProfileRepository, its
     * SettingsRepository wrapper and the presenter, so they all share one EmailPreferences.
     */
    lateinit var settingsRepository: SettingsDependencies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        settingsRepository = SettingsDependencies(
            requireContext(),
            EmailPreferences(requireContext())
        )
        val notifyProfileRepository = NotifyProfileRepository(
            settingsRepository,
            SettingsProfileHolder(settingsRepository),
            DisposableHolder()
        )
        // The fragment passes itself as the SettingsView, together with the repository chain built
        // above and a fresh IdManager.
        presenter = NotifySettingPresenter(this, notifyProfileRepository, settingsRepository, IdManager())
        // Local non-null copy, because presenter is a mutable nullable property.
        val settingPresenter = presenter!!

        // The two network loads and the email defaults only happen on a fresh creation. On a
        // restore, only loadNotifySettings runs, and onResume calls it again afterwards.
        if (savedInstanceState == null) {
            val refereeModel = settingPresenter.model
            val refereeCallback = SettingsEventCallback(settingPresenter)
            val refereeDisposables = refereeModel.disposables
            val shopId = AppSettings.getShopId()
            // Requests the referee profile for the current shop id. RefereeSettingObserver gets
            // the model and a SettingsEventCallback wrapping the presenter to handle the result.
            val refereeDisposable: Disposable =
                ApiCallExecutor.execute(TorlaNixApiClient.instance.service.getAppRefereeProfile(shopId))
                    .subscribeWith(RefereeSettingObserver(refereeModel, refereeCallback))
            // Storing the subscription in the model's collection lets onDetach stop it if the
            // screen goes away before the response arrives.
            refereeDisposables.disposables.add(refereeDisposable)

            val notifyModel = settingPresenter.model
            val notifyCallback = SettingsEventListener(settingPresenter)
            val idManager = IdManager()
            val notifyDisposables = notifyModel.disposables
            // This second IdManager only supplies the guid for the push-profile request. The
            // presenter keeps its own instance.
            val guid = idManager.getGuid()
            val notifyDisposable: Disposable =
                ApiCallExecutor.execute(TorlaNixApiClient.instance.service.getAllAppPhshProfileDataV2(guid))
                    .subscribeWith(NotifyProfileObserver(notifyModel, notifyCallback))
            // Added to the same model collection as the referee load, so one clear in onDetach
            // covers both.
            notifyDisposables.disposables.add(notifyDisposable)

            settingPresenter.loadEmailNotification()

            // With email subscription switched off, the three email switches are forced to true.
            // commit writes them synchronously before the method goes on.
            val enableEmailSubscription = FeatureFlags.enableEmailSubscription()
            if (!enableEmailSubscription) {
                settingPresenter.model.profileHolder.settingsDeps.listener.preferences.edit()
                    .putBoolean("pref_email_promotion", true)
                    .putBoolean("pref_email_price_drop", true)
                    .putBoolean("pref_email_trades_order", true)
                    .commit()
            }
        } else {
            // Restored state skips the loads above and only asks the presenter to reload the
            // notify settings.
            settingPresenter.loadNotifySettings()
        }

        // Entries of the hidden options menu
        val profileHolder = settingPresenter.model.profileHolder

        // Entries 900 and 904 are added in every build. onOptionsItemSelected lists their titles
        // in insertion order.
        profileHolder.notifyItems.add(SettingItem(900, profileHolder.getString(StringRes2.is_open_page_serial_mode)))
        SettingItems.addItem(904, "火星文 ALIEN", profileHolder.notifyItems)

        // The remaining hidden entries, 902 and up, only exist in debug builds. Some titles come
        // from string resources and some are literals.
        if (AppSettings.isDebugBuild()) {
            profileHolder.notifyItems.add(SettingItem(902, profileHolder.getString(StringRes2.shop_home_page_config)))
            profileHolder.notifyItems.add(SettingItem(905, profileHolder.getString(StringRes2.debug_cms_color_lock)))
            SettingItems.addItem(906, "穿搭模組開關", profileHolder.notifyItems)
            SettingItems.addItem(909, "購物車 P0 開關", profileHolder.notifyItems)
            SettingItems.addItem(1001, "qa環境切換開關", profileHolder.notifyItems)
            SettingItems.addItem(1002, "Cms Title 開關", profileHolder.notifyItems)
            SettingItems.addItem(1003, "冬眠提醒測試開關", profileHolder.notifyItems)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.settings_fragment, container, false)
        // Inside apply, a plain adapter would mean the RecyclerView's own property, so the
        // fragment's adapter is named with the qualified this.
        view.findViewById<RecyclerView>(ViewIds.settings_recyclerview).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SettingsFragment.adapter
        }

        // Each handler re-reads presenter with !!. That is safe in practice because onCreate runs
        // before onCreateView.
        adapter.listener = object : SettingsAdapter.SettingsListener {
            // Goes through showEmailSettings, which here opens LicensesFragment.
            override fun onTermsClick() {
                val settingPresenter = presenter!!
                settingPresenter.view.showEmailSettings()
            }

            // Decides how the referee row reacts, depending on network and EmailPreferences flags.
            override fun onPrivacyClick() {
                val settingPresenter = presenter!!
                val enableEmailSubscription = FeatureFlags.enableEmailSubscription()
                // Offline, the first RefereeSettingItem gets the setting_referee_msg3 text as its
                // summary and the list is redrawn. Nothing is opened.
                if (!CollectionUtils.isNetworkAvailable(settingPresenter.settings.context)) {
                    val model = settingPresenter.model
                    val profileHolder = model.profileHolder
                    val message = model.settings.context.resources.getString(StringRes2.setting_referee_msg3)
                    // firstOrNull means a list without a referee row just skips the summary and
                    // still redraws.
                    val refereeItem = profileHolder.items.firstOrNull { it is RefereeSettingItem }
                    refereeItem?.setSummary(message)
                    settingPresenter.view.refreshList()
                    return
                }
                val emailPreferences = settingPresenter.settings.listener
                // For a new referee login, email subscription on calls setLoading with the bind
                // flag, and off calls showTerms, which opens the login page. Any other login
                // always calls setLoading. Here setLoading routes to LocationRefereeListFragment.
                if (emailPreferences.isNewRefereeLogin()) {
                    if (enableEmailSubscription) {
                        settingPresenter.view.setLoading(emailPreferences.isNewRefereeBindMan())
                    } else {
                        settingPresenter.view.showTerms()
                    }
                } else {
                    settingPresenter.view.setLoading(emailPreferences.isNewRefereeBindMan())
                }
            }

            // Goes through showDialog, which here clears the image and HTTP caches.
            override fun onNotificationClick() {
                val settingPresenter = presenter!!
                settingPresenter.view.showDialog()
            }

            // Goes through updateUi, which here opens ServiceDescriptionFragment.
            override fun onEmailClick() {
                val settingPresenter = presenter!!
                settingPresenter.view.updateUi()
            }

            // Flips pref_serv_reply locally first, then asks the model to update the
            // CustomerService switch on the profile. ReloadCallbackA handles the outcome.
            override fun onSmsClick() {
                val settingPresenter = presenter!!
                val emailPreferences = settingPresenter.model.profileHolder.settingsDeps.listener
                emailPreferences.toggleBooleanPref("pref_serv_reply", emailPreferences.preferences)
                settingPresenter.model.updateProfileSwitch(
                    OrderNotificationType.CustomerService,
                    ReloadCallbackA(settingPresenter)
                )
            }

            // With email subscription on, pref_email_promotion is flipped, passed to
            // updateNotifyData and then to updateEmailNotification. With it off, the preference
            // stays as it is and hideKeyboard opens the login page.
            override fun onPromotionClick() {
                val settingPresenter = presenter!!
                val profileHolder = settingPresenter.model.profileHolder
                if (FeatureFlags.enableEmailSubscription()) {
                    val emailPreferences = profileHolder.settingsDeps.listener
                    emailPreferences.toggleBooleanPref("pref_email_promotion", emailPreferences.preferences)
                    emailPreferences.updateNotifyData("pref_email_promotion", emailPreferences.preferences)
                }
                if (FeatureFlags.enableEmailSubscription()) {
                    settingPresenter.updateEmailNotification()
                } else {
                    settingPresenter.view.hideKeyboard()
                }
            }

            // With email subscription on, a true pref_sms_promote shows the SMS promotion alert
            // through clearData, and a false one calls saveSmsSetting directly. With it off, the
            // login page opens.
            override fun onPriceDropClick() {
                val settingPresenter = presenter!!
                if (FeatureFlags.enableEmailSubscription()) {
                    val emailPreferences = settingPresenter.model.profileHolder.settingsDeps.listener
                    if (emailPreferences.getBooleanPref("pref_sms_promote", emailPreferences.preferences)) {
                        settingPresenter.view.clearData()
                    } else {
                        settingPresenter.saveSmsSetting()
                    }
                } else {
                    settingPresenter.view.hideKeyboard()
                }
            }

            // Flips pref_trades_order, then updates the TelriNex switch on the profile.
            // SettingsRefreshListener handles the outcome.
            override fun onTelriNexClick() {
                val settingPresenter = presenter!!
                val emailPreferences = settingPresenter.model.profileHolder.settingsDeps.listener
                emailPreferences.toggleBooleanPref("pref_trades_order", emailPreferences.preferences)
                settingPresenter.model.updateProfileSwitch(
                    OrderNotificationType.TelriNex,
                    SettingsRefreshListener(settingPresenter)
                )
            }

            // Flips pref_price_drop, then updates the TraceList switch on the profile.
            // ReloadCallbackC handles the outcome.
            override fun onLanguageClick() {
                val settingPresenter = presenter!!
                val emailPreferences = settingPresenter.model.profileHolder.settingsDeps.listener
                emailPreferences.toggleBooleanPref("pref_price_drop", emailPreferences.preferences)
                settingPresenter.model.updateProfileSwitch(
                    OrderNotificationType.TraceList,
                    ReloadCallbackC(settingPresenter)
                )
            }

            // Flips pref_ecoupon, then updates the ECoupon switch on the profile.
            // SettingsRefreshCallback handles the outcome.
            override fun onRefereeClick() {
                val settingPresenter = presenter!!
                val emailPreferences = settingPresenter.model.profileHolder.settingsDeps.listener
                emailPreferences.toggleBooleanPref("pref_ecoupon", emailPreferences.preferences)
                settingPresenter.model.updateProfileSwitch(
                    OrderNotificationType.ECoupon,
                    SettingsRefreshCallback(settingPresenter)
                )
            }

            // Same flow as onPromotionClick, but for the pref_email_trades_order key.
            override fun onBindManClick() {
                val settingPresenter = presenter!!
                val profileHolder = settingPresenter.model.profileHolder
                if (FeatureFlags.enableEmailSubscription()) {
                    val emailPreferences = profileHolder.settingsDeps.listener
                    emailPreferences.toggleBooleanPref("pref_email_trades_order", emailPreferences.preferences)
                    emailPreferences.updateNotifyData("pref_email_trades_order", emailPreferences.preferences)
                }
                if (FeatureFlags.enableEmailSubscription()) {
                    settingPresenter.updateEmailNotification()
                } else {
                    settingPresenter.view.hideKeyboard()
                }
            }

            // Compares the latest version stored in UpdateReminderPrefs with the running version.
            // A positive difference of the parsed codes means a newer version is known. For
            // example, parsed values of 120 and 118 give 2.
            override fun onIxroRixClick() {
                val settingPresenter = presenter!!
                val currentVersion = AppSettings.getVersionName()
                val settings = settingPresenter.settings
                val reminderPrefs = UpdateReminderPrefs.getInstance(settings.context)
                // Offer the update at most once every 12 hours when a newer version is known
                if (settingPresenter.parseVersionCode(reminderPrefs.latestVersion) - settingPresenter.parseVersionCode(currentVersion) > 0) {
                    val currentTime = AppConfig.currentTimeMillis()
                    val remindPrefs = UpdateReminderPrefs.getInstance(settingPresenter.settings.context)
                    // lastRemindTime is multiplied by 1000 before it is subtracted from the
                    // millisecond clock. Example: now 100,000,000 and lastRemindTime 50,000 give
                    // 100,000,000 − 50,000,000 = 50,000,000 ≥ 43,200,000, so the update dialog
                    // shows.
                    if (currentTime - remindPrefs.lastRemindTime * 1000L >= 43200000L) {
                        settingPresenter.view.showWarning()
                        return
                    }
                }
                // Reached when no newer version is known or the last reminder is too recent. Both
                // cases show the no-update message.
                settingPresenter.view.showSuccess()
            }

            // Goes through finish, which here launches an activity via ActivityLauncher.
            override fun onAboutClick() {
                val settingPresenter = presenter!!
                settingPresenter.view.finish()
            }

            // Goes through hideProgress, which here opens SwitchEmailLangFragment.
            override fun onHelpClick() {
                val settingPresenter = presenter!!
                settingPresenter.view.hideProgress()
            }

            // Same flow as onPromotionClick, but for the pref_email_price_drop key.
            override fun onFeedbackClick() {
                val settingPresenter = presenter!!
                val profileHolder = settingPresenter.model.profileHolder
                if (FeatureFlags.enableEmailSubscription()) {
                    val emailPreferences = profileHolder.settingsDeps.listener
                    emailPreferences.toggleBooleanPref("pref_email_price_drop", emailPreferences.preferences)
                    emailPreferences.updateNotifyData("pref_email_price_drop", emailPreferences.preferences)
                }
                if (FeatureFlags.enableEmailSubscription()) {
                    settingPresenter.updateEmailNotification()
                } else {
                    settingPresenter.view.hideKeyboard()
                }
            }

            // Goes through showLanguage, which starts the activity built by IntentFactory.
            override fun onVersionClick() {
                val settingPresenter = presenter!!
                settingPresenter.view.showLanguage()
            }

            // Flips pref_promotion, then updates the Activity switch on the profile.
            // ReloadCallbackB handles the outcome.
            override fun onRateClick() {
                val settingPresenter = presenter!!
                val emailPreferences = settingPresenter.model.profileHolder.settingsDeps.listener
                emailPreferences.toggleBooleanPref("pref_promotion", emailPreferences.preferences)
                settingPresenter.model.updateProfileSwitch(
                    OrderNotificationType.Activity,
                    ReloadCallbackB(settingPresenter)
                )
            }

            override fun onLogoutClick() {
            }
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the title here, once the host activity exists, rather than in onCreate.
        setActionBarTitle(StringRes2.actionbar_title_setting)
    }

    /**
     * Request code 9999 reloads the email notification state. 9998 re-checks the referee only when
     * email subscription is on. Other codes, the result code and the data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            9999 -> presenter!!.loadEmailNotification()
            9998 -> {
                if (FeatureFlags.enableEmailSubscription()) {
                    presenter!!.checkHasReferee(true)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Reports the screen name each time the fragment becomes visible.
        sendScreenName(getString(StringRes2.ga_screen_name_setting_page))
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the subscription collection that the onCreate loads were added to.
        presenter!!.model.disposables.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground. After a restore it follows the call already made
        // in onCreate.
        presenter!!.loadNotifySettings()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(MenuIds.setting_menu, menu)

        // The hidden item opens on a long press of its action view icon, which calls
        // onOptionsItemSelected directly. actionView!! requires the menu layout to give that item
        // an action view.
        menu.findItem(ViewIds.action_hidden)?.let { hiddenItem ->
            hiddenItem.actionView!!.findViewById<View>(ViewIds.main_icon).setOnLongClickListener {
                onOptionsItemSelected(hiddenItem)
                true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.action_hidden -> {
                val settingPresenter = presenter!!
                val notifyItems = settingPresenter.model.profileHolder.notifyItems
                // A null or empty notifyItems gives an empty array. Otherwise titles are copied in
                // list order, so the dialog rows match the order the entries were added.
                val titleItems: Array<String> = if (notifyItems != null && notifyItems.size > 0) {
                    Array(notifyItems.size) { index -> notifyItems[index].title }
                } else {
                    arrayOf()
                }
                settingPresenter.view.showOptions(titleItems)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // SettingsView interface implementation
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshList() { adapter.notifyDataSetChanged() }

    /**
     * Makes itemList the adapter's backing list and redraws all rows.
     */
    override fun setItems2(itemList: List<SettingListItem>) {
        adapter.items.clear()
        adapter.items = itemList as MutableList<SettingListItem>
        adapter.notifyDataSetChanged()
    }

    /**
     * Opens SwitchEmailLangFragment through ActionRunner with an empty bundle.
     */
    override fun hideProgress() {
        val context = requireContext()
        val bundle = Bundle()
        val runner = ActionRunner.forFragment(SwitchEmailLangFragment::class.java)
        runner.bundle = bundle
        runner.run(context)
    }

    /**
     * Opens ServiceDescriptionFragment with loadHomeBtn set to false.
     */
    override fun updateUi() {
        val activity = requireActivity()
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        val runner = ActionRunner.forFragment(ServiceDescriptionFragment::class.java)
        runner.bundle = bundle
        runner.run(activity)
    }

    /**
     * Routes to LocationRefereeListFragment, passing show inside its generated args bundle.
     */
    override fun setLoading(show: Boolean) {
        AppRouter.routeTo(
            "com.torlanix.base.router.args.LocationRefereeListFragment",
            LocationRefereeListFragmentArgs(show).toBundle()
        ).navigate(requireContext(), null)
    }

    /**
     * Debug dialog with four literal options. TranslationDebugClickListener gets a
     * TranslationDebugHelper and this fragment to act on the choice.
     */
    override fun showError() {
        val alertDialog = AlertDialog.Builder(requireContext())
        val actionHiddenAlertDialogListener = TranslationDebugHelper(requireContext())
        alertDialog.setTitle("我要成為火星人")
        alertDialog.setItems(
            arrayOf("火星人掰掰", "我要看 KEY 值", "字串抽了沒", "哪裡有破版"),
            TranslationDebugClickListener(actionHiddenAlertDialogListener, this)
        )
        alertDialog.create().show()
    }

    /**
     * Debug dialog whose buttons hand the Cms title choice to CmsTitleToggleListener and
     * CmsTitleCloseListener.
     */
    override fun onReset() {
        AlertDialog.Builder(requireContext())
            .setMessage("Cms title 開關")
            .setPositiveButton(getString(StringRes2.open_mode), CmsTitleToggleListener.SETTINGS)
            .setNegativeButton(getString(StringRes2.close_mode), CmsTitleCloseListener)
            .show()
    }

    /**
     * Empties the image loader's in-memory cache, then deletes the installed HTTP response cache.
     * If none is installed, getInstalled returns null, and that exception is caught like any
     * other. The message still shows.
     */
    override fun showDialog() {
        ImageLoader.getInstance(requireActivity()).cache.lruCache.clear()
        try {
            HttpResponseCache.getInstalled().delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DateFormatter.show(requireActivity(), getString(StringRes2.setting_clear_temp_msg))
    }

    override fun finish() { ActivityLauncher.launch(requireActivity()) }

    /**
     * Reuses the presenter's reload as the response to this view call.
     */
    override fun showLogin() { presenter!!.loadNotifySettings() }

    /**
     * Opens LicensesFragment with loadHomeBtn set to false.
     */
    override fun showEmailSettings() {
        val activity = requireActivity()
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)
        val runner = ActionRunner.forFragment(LicensesFragment::class.java)
        runner.bundle = bundle
        runner.run(activity)
    }

    /**
     * setCanceledOnTouchOutside acts on the dialog returned by show, so the message closes only
     * through its button or back.
     */
    override fun showNetworkError() {
        AlertDialog.Builder(requireContext()).setMessage(getString(StringRes2.setting_network_disable_msg))
            .setPositiveButton(getString(StringRes2.ok), null).show()
            .setCanceledOnTouchOutside(false)
    }

    override fun showLanguage() {
        val activity = requireActivity()
        activity.startActivity(IntentFactory.create(activity))
    }

    /**
     * Debug dialog for the literal switch title. The positive button uses ENABLE_STAFF_BOARD and
     * the negative one IxroRixResetListener.
     */
    override fun showNotify() {
        AlertDialog.Builder(requireContext())
            .setMessage("穿搭模組開關")
            .setPositiveButton(
                getString(StringRes2.open_mode),
                SettingsDialogClickListener.ENABLE_STAFF_BOARD)
            .setNegativeButton(
                getString(StringRes2.close_mode),
                IxroRixResetListener)
            .show()
    }

    /**
     * Debug dialog whose buttons go to the Cms link colour on and off listeners.
     */
    override fun showPrivacy() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
            .setMessage(getString(StringRes2.debug_cms_color_lock))
            .setPositiveButton(getString(StringRes2.open_mode), CmsLinkColorOnListener.SETTINGS)
            .setNegativeButton(getString(StringRes2.close_mode), CmsLinkColorOffListener.SETTINGS)
        alertDialogBuilder.show()
    }

    /**
     * Opens the login page with RefereeRouteCallback attached through showTermsPageRouteInfo.
     * activity may be null here.
     */
    override fun showTerms() {
        val routeMeta = AppRouter.toLoginPage()
        routeMeta.withInfo(::showTermsPageRouteInfo)
        routeMeta.navigate(activity, null)
    }

    /**
     * Does nothing when detached. On low memory it first calls clearMemory and shows a toast. Both
     * branches start the same arrangement activity.
     */
    override fun showHelp() {
        val activity = activity
        if (activity == null) return
        val intent = Intent(activity, ShopHomePageArrangeActivty::class.java)

        if (AppInstallChecker.isLowMemory()) {
            ActivityLauncher.clearMemory(activity)
            Toast.makeText(activity, activity.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show()
            activity.startActivity(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    /**
     * No-update message with no click listener.
     */
    override fun showSuccess() {
        DialogUtils.showMessageDialog(requireContext(), requireContext().getString(StringRes2.setting_no_update_dialog_message), null)
    }

    /**
     * Update prompt. SettingsDialogListener with code 2 handles the button.
     */
    override fun showWarning() {
        DialogUtils.showConfirmDialog(requireContext(),
            requireContext().getString(StringRes2.setting_update_dialog_message),
            true,
            requireContext().getString(StringRes2.setting_udpate_dialog_btn),
            SettingsDialogListener(this, 2)
        )
    }

    /**
     * SMS promotion alert that cannot be cancelled, so only the OK button closes it. It is handled
     * by code 0.
     */
    override fun clearData() {
        AlertDialog.Builder(requireContext())
            .setTitle(StringRes2.setting_sms_promote_alert_title)
            .setMessage(StringRes2.setting_sms_promote_alert_msg)
            .setPositiveButton(StringRes2.ok, SettingsDialogListener(this, 0))
            .setCancelable(false)
            .show()
    }

    /**
     * Opens the login page with SettingsRouteCallback attached through hideKeyboardRouteInfo.
     */
    override fun hideKeyboard() {
        val routeMeta = AppRouter.toLoginPage()
        routeMeta.withInfo(::hideKeyboardRouteInfo)
        routeMeta.navigate(activity, null)
    }

    /**
     * Hidden menu list. SettingsDialogListener with code 1 receives the chosen row.
     */
    override fun showOptions(titleItems: Array<String>) {
        AlertDialog.Builder(requireContext())
            .setItems(titleItems, SettingsDialogListener(this, 1))
            .show()
    }

    /**
     * Debug dialog for the literal switch title, with code 3 for open and code 4 for close.
     */
    override fun dismiss() {
        AlertDialog.Builder(requireContext())
            .setMessage("購物車 P0 開關")
            .setPositiveButton(getString(StringRes2.open_mode), SettingsDialogListener(this, 3))
            .setNegativeButton(getString(StringRes2.close_mode), SettingsDialogListener(this, 4))
            .show()
    }

    /**
     * Shows the failure text through DateFormatter.show.
     */
    override fun setTitle2(failMsg: String) {
        DateFormatter.show(requireContext(), failMsg)
    }

    override fun showMessage(message: String) {
        // Uses the nullable activity, unlike setTitle2, which requires a context.
        DateFormatter.show(activity, message)
    }

    override fun notifyChanged() {
        // Clears the app's preference files and stores a new device id
        val context: Context = activity!!
        // Each of these preference files is emptied with apply. After that, the default preference
        // file is emptied too.
        val preferences = arrayOf("com.torlanix.utils.appRater", "com.torlanix.shared.preference", "FavoritePreference", "TorlanixGCMRegister", "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", "com.torlanix.app.migration", "LbsDate", "com.torlanix.searchview.searchResult", "com.torlanix.notify.message", "com.torlanix.ShopInfo", "com.torlanix.shopapp.ShopContractSettingUtils", "udidhelper.udidsharepreference")
        for (name in preferences) {
            val editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
            editor.clear()
            editor.apply()
        }

        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()

        // activity!! throws if the fragment is detached when this runs.
        val deviceContext: Context = activity!!
        val uuidString = UUID.randomUUID().toString()
        // The new id goes into a file that was just cleared, and commit writes it synchronously,
        // so that key is the only value this method leaves there.
        val editor = deviceContext.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).edit()
        editor.putString("com.torlanix.shopapp.pref.key.device.id", uuidString)
        editor.commit()
    }

    /**
     * Serial-mode dialog. The open and close listeners receive the choice.
     */
    override fun refreshCache() {
        val message = getString(StringRes2.is_open_page_serial_mode)
        val positiveText = getString(StringRes2.open_serial_mode)
        val negativeText = getString(StringRes2.close_serial_mode)

        AlertDialog.Builder(requireContext()).apply {
            setMessage(message)
            setPositiveButton(positiveText, SerialModeOpenListener)
            setNegativeButton(negativeText, SerialModeCloseListener)
            show()
        }
    }

    override fun showToast() {
        // Shows the QA environment dialog under the tag qa_env.
        QaEnvSettingDialogFragment().show(requireActivity().supportFragmentManager, "qa_env")
    }

    /**
     * In debug builds, resets lastNotifyTime to 0 and flips pushDelayDays: 1 becomes 60, and any
     * other value, such as 60, becomes 1. Every build then toasts the current delay.
     */
    override fun showEmpty() {
        val context = requireContext()
        if (AppSettings.isDebugBuild()) {
            val hibernationPreferences by lazy { HibernationPreferences(context) }
            hibernationPreferences.lastNotifyTime = 0L
            HibernationConfig.pushDelayDays = if (HibernationConfig.pushDelayDays == 1L) 60L else 1L
        }
        val bannerProductKey = HibernationConfig.pushDelayDays
        Toast.makeText(requireContext(), "冬眠推播延遲設定為：${bannerProductKey} 天", Toast.LENGTH_LONG).show()
    }
}
