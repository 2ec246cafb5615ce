/*
 * Shows and submits the member data form for a VIP member card, in one of three modes:
 * registration-setting mode, open-flow mode or ordinary member editing. onCreate reads the stored
 * member data and the info-security flag. onCreateView builds the form and its header.
 * onActivityCreated uses RegistrationSettingCache flags and the stored member type to choose the
 * title and which header rows show. Pressing save validates BrivanorDataScrollView, posts its data
 * through a web API call and chains a present-status request and a VIP info reload; the returned
 * member data is then written to shared preferences and the activity finishes. The EventBus
 * registration and the info-security guard are active only between onStart and onStop, and the
 * cache flags are cleared in onDestroy.
 */
package com.torlanix.brivanor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.FragmentActivity

import app.analytics.AnalyticsTracker
import app.resources.SchemeStringIds

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.event.BrivanorSettingDatePicker
import com.torlanix.event.BrivanorSettingShowDialogEvent
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.membercard.VipMemberFormHelper
import com.torlanix.brivanor.ui.BrivanorDataScrollView
import com.torlanix.retrofit.TorlaNixApiClient

import io.reactivex.Flowable
import io.reactivex.functions.Function

import api.ApiCallExecutor
import config.AppConfig
import returncode.ReturnCode2
import settings.AppSettings
import app.event.AppContextHolder
import app.event.ColorResources
import app.event.IdManager
import app.event.LayoutIds
import core.RId
import res.StringRes
import display.DisplayUtils
import listeners.BirthdayPickerListener
import listeners.CoverButtonListener
import listeners.CoverTouchListener
import listeners.InfoSecurityListener
import listeners.MonthYearPickedListener
import listeners.OpenFlowConfirmListener
import listeners.RegistrationSubscriber
import listeners.RegistrationUpdateListener
import app.member.store.MemberPreferences
import modules.MemberModuleType
import fragmentaction.ActionRunner
import app.brivanor.state.BrivaNorDataSaver
import app.brivanor.state.BrivaNorStatusChecker
import app.brivanor.state.RegistrationSettingCache
import app.rx.BaseSubscriber
import security.InfoSecurityGuard
import security.ScreenshotAlert
import security.ScreenshotAlertHolder
import app.brivono.DimensUtil
import theme.ThemeManager
import ui.AlertDialogHelper
import app.util.DateFormatter
import unnamed.ViewClickHandler
import de.greenrobot.event.EventBus

/**
 * Listens for clicks on the save and location-member buttons, and is also a dialog click listener
 * that does nothing. Its lateinit views are assigned in onCreateView, and memberDataStore and
 * openFlowManager in onCreate. onActivityCreated and the click handlers therefore depend on both
 * having run first.
 */
class BrivanorSettingFragment : RetrofitActionBarFragment(), View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Member data preferences
     */
    lateinit var memberDataStore: MemberPreferences

    /**
     * Starts non-clickable in onCreateView, and onLoadingChanged from the scroll view toggles
     * isClickable afterwards. Its click runs the save branch of onClick.
     */
    lateinit var saveButton: Button
    /**
     * Holds the member form; validation, post data, the registration and opt-in checkbox values
     * and the city and zip setters all go through it.
     */
    lateinit var dataScrollView: BrivanorDataScrollView
    /**
     * Full-screen overlay made visible before every submit request. It is hidden when the form
     * content is bound, when shop info arrives, and on some submit results.
     */
    lateinit var openCardLayout: FrameLayout
    /**
     * Written under the key sendToCartCode in onSaveInstanceState and read back from the same key
     * in onCreate, so it survives fragment recreation.
     */
    @JvmField
    var sendToCartBundle: Bundle? = null
    /**
     * Header inflated in onCreateView and handed to the scroll view. onActivityCreated shows or
     * hides it according to isMemberDataRequired.
     */
    lateinit var headerLayout: RelativeLayout
    lateinit var writtenInfoText: TextView
    /**
     * Shown only when the LocationMember module is on and the app is not in web mode. Its label
     * can be replaced by the binding button name from the shop info response in onStart.
     */
    lateinit var locationMemberButton: TextView
    lateinit var locationMemberHintText: TextView
    /**
     * Visible only in registration-setting mode. When the registration setting is checked, its
     * text becomes the shopping-cart header title.
     */
    lateinit var registrationFlowText: TextView
    /**
     * Provides the saved member zone data used for the info-security flag, and decides whether the
     * open-flow confirmation must appear.
     */
    lateinit var openFlowManager: BrivaNorDataSaver
    /**
     * Set to true once onActivityCreated has shown the open-flow dialog. While it is true, the
     * registration-setting branches in the title logic, onContentBound, onClick and
     * showFillSuccessToast are skipped. It is not saved in the instance state, so a recreated
     * fragment starts again at false.
     */
    @JvmField
    var openFlowShown = false

    /**
     * Read once in onCreate. It stays false when the saved data, or its Data part, is null.
     */
    @JvmField
    var infoSecurityEnabled: Boolean = false
    /**
     * Assigned only in onContentBound, and only when info security is on, the form has a city
     * lookup and the registration setting is unchecked.
     */
    lateinit var coverLayout: FrameLayout
    /**
     * Created in onCreate only when infoSecurityEnabled is true. onStart starts it and onStop
     * stops it, both through a safe call.
     */
    @JvmField
    var infoSecurityGuard: InfoSecurityGuard? = null
    lateinit var screenshotAlert: ScreenshotAlertHolder

    /**
     * Because && binds tighter than ||, this is true in three cases: the MemberModule is on and
     * the member type is empty; the MemberModule is on and the type equals Normal, ignoring case;
     * or the LocationMember module is on and the type is not LocationVip. Example: with only
     * LocationMember enabled and a stored type equal to the LocationVip name, all three cases
     * fail, so the result is false and the edit-card title is used.
     */
    val isMemberDataRequired: Boolean
        get() = (AppSettings.instance.isModuleEnabled(MemberModuleType.MemberModule)
                && memberDataStore.getMemberType().isEmpty()
                || AppSettings.instance.isModuleEnabled(MemberModuleType.MemberModule) && memberDataStore.getMemberType()
            .equals(BrivaNorLevel.Normal.getName(), ignoreCase = true)
                || AppSettings.instance.isModuleEnabled(MemberModuleType.LocationMember)
                && !memberDataStore.getMemberType().equals(BrivaNorLevel.LocationVip.getName(), ignoreCase = true))

    /**
     * Runs after onCreateView, so the header views it toggles already exist. The title and header
     * are chosen first; the open-flow check runs afterwards.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Back navigation is replaced only when the host is BrivaNorSettingActivity. Any other
        // host keeps its default behaviour.
        if (activity is BrivaNorSettingActivity) {
            (activity as BrivaNorSettingActivity).setBackNavigation(
                ViewClickHandler(activity as BrivaNorSettingActivity)
            )
        }

        // Set Title
        if (!openFlowShown && RegistrationSettingCache.isRegistrationSettingLoaded) {
            // Registration-setting mode: a checked setting gets the shopping-cart title. An
            // unchecked setting gets a custom logo view, and the toolbar navigation icon is
            // cleared.
            if (RegistrationSettingCache.isRegistrationSettingChecked) {
                setActionBarTitle(StringRes.brivanor_setting_registration_shopping_cart_toolbar_title)
            } else {
                setActionBarCustomView(LayoutInflater.from(context).inflate(LayoutIds.actionbar_logo_toggle, null))
                if (activity is BrivaNorSettingActivity) {
                    (activity as BrivaNorSettingActivity).toolbar?.navigationIcon = null
                }
            }
            // In registration mode the registration flow text is the only header row that stays
            // visible.
            registrationFlowText.visibility = View.VISIBLE
            writtenInfoText.visibility = View.GONE
            locationMemberButton.visibility = View.GONE
            locationMemberHintText.visibility = View.GONE
        } else {
            // The location-member button and its hint appear only for the LocationMember module
            // outside web mode. Only this branch attaches the click listener.
            if (AppSettings.instance.isModuleEnabled(MemberModuleType.LocationMember) && !AppSettings.isWebMode) {
                locationMemberButton.visibility = View.VISIBLE
                locationMemberButton.setOnClickListener(this@BrivanorSettingFragment)
                locationMemberHintText.visibility = View.VISIBLE
            } else {
                locationMemberButton.visibility = View.GONE
                locationMemberHintText.visibility = View.GONE
            }

            // Members who still have to fill in data get the fill-data title and the full header;
            // everyone else gets the card-setting title with the header hidden.
            if (isMemberDataRequired) {
                setActionBarTitle(StringRes.brivanor_fillmemberdata_title)
                headerLayout.visibility = View.VISIBLE
                writtenInfoText.visibility = View.VISIBLE
            } else {
                setActionBarTitle(StringRes.membercard_card_setting)
                headerLayout.visibility = View.GONE
            }
        }

        // Runs after the title branch, so setting openFlowShown here does not change the title
        // chosen in this call. It does make later saves and toast messages skip registration mode.
        // The dialog is shown only while the registration setting is unchecked, and
        // markOpenFlowShown(false) is called right after it is queued.
        if (openFlowManager.isOpenFlowRequired() && !RegistrationSettingCache.isRegistrationSettingChecked) {
            openFlowShown = true

            // Set text to open flow
            dataScrollView.setOpenFlow(true)

            // Show confirm dialog
            AlertDialogHelper.show(
                context
                , requireContext().getString(StringRes.member_setting_comfirm_open_flow_title)
                , requireContext().getString(StringRes.member_setting_comfirm_open_flow_subtitle)
                , requireContext().getString(StringRes.member_setting_comfirm_open_flow_btn)
                , OpenFlowConfirmListener(this)
                , null
                , null
                , null
            )

            openFlowManager.markOpenFlowShown(false)
        }
    }

    /**
     * adjustResize makes the host window shrink above the soft keyboard, so lower form fields can
     * still be scrolled into view while typing.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Handles the save button and the location-member button. Save takes one of two routes: the
     * registration-setting update, or the ordinary member submit through submitVipMember.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == RId.settingcard_save) {
            val registrationSettingMember = RegistrationSettingCache.registrationSettingMember
            // The registration route needs the open-flow dialog not to have been shown, the
            // setting to be loaded, and BrivaNorStatusChecker to require a save for the cached
            // member. If any of these fails, the ordinary member route runs.
            if (!openFlowShown && RegistrationSettingCache.isRegistrationSettingLoaded && BrivaNorStatusChecker.isRegistrationSaveRequired(registrationSettingMember)) {
                if (dataScrollView.validate()) {
                    if (!dataScrollView.isRegistrationChecked) {
                        // In registration mode the registration checkbox must be ticked even when
                        // the form validates; otherwise the member-right error dialog is shown.
                        showMemberRightError()
                    } else {
                        // When no registration member is cached, card id 0 is sent.
                        val vipShopMemberCardId = RegistrationSettingCache.registrationSettingMember?.vipShopMemberCardId ?: 0
                        // change which API according to the setting card status
                        if (RegistrationSettingCache.isRegistrationSettingChecked) {
                            // Both registration branches post the same update with the form data,
                            // card id, member id and opt-in value. The checked branch passes the
                            // result straight to RegistrationUpdateListener; the unchecked branch
                            // first maps it through PresentStatusFunction and then feeds
                            // RegistrationSubscriber.
                            openCardLayout.visibility = View.VISIBLE
                            val postData = dataScrollView.buildPostData()
                            val memberId = IdManager().id
                            val optInCheck = dataScrollView.optInCheckValue
                            addSubscription(
                                ApiCallExecutor.execute(
                                    TorlaNixApiClient.instance.webApiService.updateVIPMemberForRegistrationSetting(
                                        postData, vipShopMemberCardId, memberId, optInCheck
                                    )
                                )
                                    .subscribeWith(RegistrationUpdateListener(this@BrivanorSettingFragment))
                            )
                        } else {
                            openCardLayout.visibility = View.VISIBLE
                            val postData = dataScrollView.buildPostData()
                            val memberId = IdManager().id
                            val optInCheck = dataScrollView.optInCheckValue
                            addSubscription(
                                ApiCallExecutor.execute(
                                    TorlaNixApiClient.instance.webApiService.updateVIPMemberForRegistrationSetting(
                                        postData, vipShopMemberCardId, memberId, optInCheck
                                    )
                                )
                                    .flatMap(PresentStatusFunction(this@BrivanorSettingFragment))
                                    .subscribeWith(RegistrationSubscriber(this@BrivanorSettingFragment))
                            )
                        }
                    }
                } else {
                    showMemberDataMissingError()
                }
            } else {
                // Submit normal member flow
                if (memberDataStore.getMemberType()
                        .equals(BrivaNorLevel.Normal.getName(), ignoreCase = true)
                ) {
                    // Normal members must also tick the registration checkbox before
                    // submitVipMember runs. Other member types only need the form to validate.
                    if (dataScrollView.validate()) {
                        if (!dataScrollView.isRegistrationChecked) {
                            showMemberRightError()
                        } else {
                            submitVipMember()
                        }
                    } else {
                        showMemberDataMissingError()
                    }
                } else {
                    if (dataScrollView.validate()) {
                        submitVipMember()
                    } else {
                        showMemberDataMissingError()
                    }
                }
            }
        } else if (id == RId.member_has_locationmember) {
            // Sends the binding analytics event, then opens BrivanorStoreMemberBindingFragment
            // through ActionRunner with the member id passed under the memberid key.
            AnalyticsTracker.getInstance().sendEvent(
                getString(StringRes.ga_category_ui_action)
                , getString(StringRes.ga_action_location_member)
                , getString(StringRes.ga_label_location_member_binding)
            )
            val currentActivity = activity
            val memberId = IdManager().memberId
            val bundle = Bundle()
            bundle.putLong("com.memberzonesetting.memberid", memberId)
            val runner = ActionRunner.create(BrivanorStoreMemberBindingFragment::class.java)
            runner.args = bundle
            runner.run(currentActivity)
        }
    }

    /**
     * Restores the saved bundle, creates the preference store and data saver, and reads the
     * info-security flag. onCreateView and onStart rely on these values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        if (savedInstanceState != null) {
            // Reads the same key that onSaveInstanceState writes. On a first launch the bundle
            // stays null.
            sendToCartBundle = savedInstanceState.getBundle("sendToCartCode")
        }

        // Initial (Application) preference
        memberDataStore = MemberPreferences(requireActivity())
        openFlowManager = BrivaNorDataSaver()

        // Get info security flag
        infoSecurityEnabled = openFlowManager.getData()?.Data?.IsInfoSecurityEnable == true

        // The guard and its listener exist only when info security is on. onStart and onStop test
        // both the flag and the null-safe reference.
        if (infoSecurityEnabled) {
            infoSecurityGuard = InfoSecurityGuard(requireContext(), InfoSecurityListener(this@BrivanorSettingFragment))
        }
    }

    /**
     * The lint suppression covers the header and opt-in layouts, which are inflated with a null
     * parent and get their layout params later.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutIds.membercard_settingcard, container, false)

        val screenshotAlertView: FrameLayout = rootView.findViewById(RId.layout_screenshot_alert)
        // Wraps the alert frame from this layout so that code elsewhere can show the screenshot
        // warning through screenshotAlert.
        screenshotAlert = ScreenshotAlert(screenshotAlertView)

        // Save button
        saveButton = rootView.findViewById(RId.settingcard_save)
        // The theme is applied before the listener is attached and before clicks are disabled, so
        // the button keeps its themed look while it cannot be clicked.
        ThemeManager.getInstance().applyTheme(saveButton)
        saveButton.setOnClickListener(this@BrivanorSettingFragment)
        // Default disable
        saveButton.isClickable = false

        // Member data scroll view
        dataScrollView = rootView.findViewById(RId.brivanor_scrollview)

        // Open Card layout
        openCardLayout = rootView.findViewById(RId.opencard_framelayout)

        // Set Listener
        dataScrollView.setListener(object : BrivanorDataScrollView.ScrollViewListener {
            override fun onContentReady(contentLayout: LinearLayout) {
                // Nothing to do!
            }

            // Runs once the form content exists. It adds the address note outside registration
            // mode, adds the opt-in and registration checkboxes, may lay the info-security cover
            // over the form, and finally hides the progress overlay.
            override fun onContentBound(contentLayout: LinearLayout) {
                if (!RegistrationSettingCache.isRegistrationSettingLoaded) {
                    dataScrollView.addAddressDescription()
                }
                if (!openFlowShown && RegistrationSettingCache.isRegistrationSettingLoaded) {
                    // The opt-in checkbox is added only when the status checker asks for it and
                    // the form helper exists. Its initial tick comes from the cached registration
                    // member.
                    if (BrivaNorStatusChecker.shouldShowRegistrationCheckbox(RegistrationSettingCache.registrationSettingMember)) {
                        val isChecked = BrivaNorStatusChecker.isRegistrationChecked(RegistrationSettingCache.registrationSettingMember)
                        val formHelper = dataScrollView.memberCardSetting
                        if (formHelper != null) {
                            // Opt-in checkbox below the member form
                            val checkBoxLayout = LayoutInflater.from(formHelper.context)
                                .inflate(LayoutIds.member_right_checkbox_layout, null)
                            val optInCheckBox = checkBoxLayout.findViewById<AppCompatCheckBox>(RId.member_right_checkbox)
                            // Storing the checkbox on the form helper lets the scroll view read
                            // optInCheckValue from it later, when the post data is built.
                            formHelper.secondaryCheckBox = optInCheckBox
                            CompoundButtonCompat.setButtonTintList(
                                optInCheckBox,
                                ColorStateList.valueOf(formHelper.context.resources.getColor(ColorResources.dark_sky_blue))
                            )
                            optInCheckBox.text =
                                formHelper.context.getString(StringRes.brivanor_setting_registration_opt_in_checkbox_text)
                            optInCheckBox.isChecked = isChecked
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            // The margins add 20 dp above and 10 dp below the checkbox, converted
                            // with two different pixel helpers.
                            params.setMargins(
                                0,
                                DisplayUtils.dpToPx(20.0f),
                                0,
                                DimensUtil.dpToPx(10.0f)
                            )
                            optInCheckBox.layoutParams = params
                            // The checkbox is appended after every existing form row, so it
                            // appears at the bottom of the form.
                            formHelper.container.addView(checkBoxLayout)
                        }
                    }

                    // Always display
                    dataScrollView.addRegistrationCheckbox()
                } else if (memberDataStore.getMemberType().equals(BrivaNorLevel.Normal.getName(), ignoreCase = true)) {
                    // Outside registration mode, only Normal members get the registration
                    // checkbox. Other member types submit without it.
                    dataScrollView.addRegistrationCheckbox()
                }

                // The cover appears only when info security is on, the form has a city lookup and
                // the registration setting is unchecked. Touches are routed to CoverTouchListener,
                // and the display button to CoverButtonListener.
                if (infoSecurityEnabled && dataScrollView.hasCityLookup) {
                    if (!RegistrationSettingCache.isRegistrationSettingChecked) {
                        coverLayout = rootView.findViewById(RId.layout_cover)
                        coverLayout.setOnTouchListener(CoverTouchListener(this@BrivanorSettingFragment))
                        coverLayout.visibility = View.VISIBLE

                        val displayLayout = rootView.findViewById<ViewGroup>(RId.protect_member_info_cover)
                        val displayButton = displayLayout.findViewById<Button>(RId.btn_display)
                        ThemeManager.getInstance().applyTheme(displayButton)
                        displayButton.setOnClickListener(CoverButtonListener(this@BrivanorSettingFragment))
                    }
                }

                openCardLayout.visibility = View.GONE
            }

            // Mirrors the loading flag into the save button: true makes it clickable and false
            // disables it.
            override fun onLoadingChanged(isLoading: Boolean) {
                // Set save button clickable
                if (isLoading) {
                    saveButton.isClickable = true
                } else {
                    saveButton.isClickable = false
                }
            }
        })

        // The form helper is built from the host activity and passed to load below. Its listener
        // decides how the date pickers open.
        val userSetting: VipMemberFormHelper = VipMemberFormHelper.UsingVipMemberFormHelper(activity)

        userSetting.listener = object : BirthdayPickerListener {
            // Date fields other than birthday open the picker at once. The birthday field takes a
            // detour for members who already hold a type.
            override fun onDatePicked(picker: BrivanorSettingDatePicker) {
                if (picker.getIsBirthday()) {
                    // Example: a stored type that is non-empty and not Normal shows the
                    // birthday-change error dialog first, and the picker opens only from that
                    // dialog's button. An empty or Normal type opens the picker directly.
                    if (memberDataStore.getMemberType().isNotEmpty() && !memberDataStore.getMemberType()
                            .equals(BrivaNorLevel.Normal.getName(), ignoreCase = true)
                    ) {
                        val currentActivity = requireActivity()
                        showErrorDialog(
                            currentActivity
                            , currentActivity.getString(StringRes.member_zone_birthday_change_title)
                            , currentActivity.getString(StringRes.member_zone_birthday_change_content)
                            , DialogInterface.OnClickListener { _, _ ->
                                showDatePicker(
                                    this@BrivanorSettingFragment, picker.getYear()
                                    , picker.getMonth()
                                    , picker.getDay()
                                    , picker.getIsBirthday()
                                    , picker.getEditText()
                                )
                            }
                        )
                    } else {
                        showDatePicker(
                            this@BrivanorSettingFragment, picker.getYear()
                            , picker.getMonth()
                            , picker.getDay()
                            , picker.getIsBirthday()
                            , picker.getEditText()
                        )
                    }
                } else {
                    showDatePicker(
                        this@BrivanorSettingFragment, picker.getYear()
                        , picker.getMonth()
                        , picker.getDay()
                        , picker.getIsBirthday()
                        , picker.getEditText()
                    )
                }
            }
        }

        // Load brivanor data into scrollview, init view
        dataScrollView.load(userSetting, 2, BrivanorDataScrollView.DEFAULT_PAGE)

        // VIPMemberHeader
        val headerView =
            LayoutInflater.from(context).inflate(LayoutIds.membercard_settingcard_header, null)
        // The header root must be a RelativeLayout, or this cast throws. The four header fields
        // are looked up inside it and later toggled by onActivityCreated.
        headerLayout = headerView as RelativeLayout
        registrationFlowText = headerLayout.findViewById(RId.registration_flow_text)
        writtenInfoText = headerLayout.findViewById(RId.member_writen_info_alone)
        locationMemberButton = headerLayout.findViewById(RId.member_has_locationmember)
        locationMemberHintText = headerLayout.findViewById(RId.member_has_locationmember_below_text)

        // The save button text depends on registration mode. In ordinary mode it keeps the
        // layout's default text.
        if (!openFlowShown && RegistrationSettingCache.isRegistrationSettingLoaded) {
            if (RegistrationSettingCache.isRegistrationSettingChecked) {
                saveButton.setText(StringRes.brivanor_setting_registration_shopping_cart_confirm_btn)
                registrationFlowText.setText(StringRes.brivanor_setting_registration_shopping_cart_header_title)
            } else {
                saveButton.setText(StringRes.brivanor_setting_registration_confirm_btn)
            }
        }

        // Set header view
        dataScrollView.setHeaderView(headerLayout)
        return rootView
    }

    /**
     * RegistrationSettingCache flags are shared state. Clearing them here keeps the next opening
     * of this screen from starting in registration mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        RegistrationSettingCache.isRegistrationSettingLoaded = false
        RegistrationSettingCache.isRegistrationSettingChecked = false
    }

    /**
     * EventBus delivers this on the main thread while the fragment is registered between onStart
     * and onStop. The tapped field is made non-focusable before the drop-down opens.
     */
    fun onEventMainThread(event: BrivanorSettingShowDialogEvent) {
        event.getView().isFocusable = false
        VipKeyInDropDownDialog().showDropDownDialog(activity
            , event
            , object : VipKeyInDropDownDialog.OnItemSelectedListener {
                override fun onItemSelected(item: VipMemberItemCommon) {
                    // Both city column types set the city, and the district column sets the zip
                    // code. Choices from any other column are ignored.
                    if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item.getColumnName() || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.getColumnName()) {
                        // On select city
                        dataScrollView.setCity(item.getValue())
                    } else if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == item.getColumnName()) {
                        // On select district
                        dataScrollView.setZipCode(item.getValue())
                    }
                }
            }
            , this@BrivanorSettingFragment)
    }

    /**
     * Writes the bundle before calling super, under the key that onCreate reads. A null bundle is
     * stored as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle("sendToCartCode", sendToCartBundle)
        super.onSaveInstanceState(outState)
    }

    /**
     * Registers for EventBus, starts the info-security guard, fetches the shop info and records
     * the analytics screen name. onStop undoes the first two steps.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

        if (infoSecurityEnabled) {
            infoSecurityGuard?.start()
        }

        // Retrieve VIP shop info
        val shopId = AppSettings.instance.getShopId()
        addSubscription(
            ApiCallExecutor.execute(
                TorlaNixApiClient.instance.webApiService.getVipShopInfo(shopId)
            )
                .subscribeWith(
                    object : BaseSubscriber<Any>() {
                        override fun onNext(t: Any) {
                            // The result is cast to VipShopInfo without a check. The overlay is
                            // hidden for any response, but the button label changes only on
                            // API0001 with a non-null binding button name.
                            val vipShopInfo = t as VipShopInfo
                            openCardLayout.visibility = View.GONE
                            if (vipShopInfo.getReturnCode() == ReturnCode2.API0001.toString() && vipShopInfo.getDatum() != null && vipShopInfo.getDatum().getLocationBindingButtonName() != null) {
                                locationMemberButton.text = vipShopInfo.getDatum().getLocationBindingButtonName()
                            }
                        }
                    })
        )

        // The screen name recorded depends on isMemberDataRequired, so filling in new data and
        // editing existing data are tracked as different screens.
        if (isMemberDataRequired) {
            trackScreenName(getString(StringRes.ga_screen_name_member_zone_page))
        } else {
            trackScreenName(getString(StringRes.ga_screen_name_edit_member_zone))
        }
    }

    /**
     * Stops the guard before unregistering from EventBus, the reverse of the order used in
     * onStart.
     */
    override fun onStop() {
        super.onStop()
        if (infoSecurityEnabled) {
            infoSecurityGuard?.stop()
        }

        EventBus.getDefault().unregister(this@BrivanorSettingFragment)
    }

    /**
     * Only satisfies DialogInterface.OnClickListener; the fragment is passed as that listener to
     * VipKeyInDropDownDialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) { //do nothing
    }

    /**
     * Sends an analytics event, shows the overlay and posts the form. Location members outside web
     * mode use registerVIPMember; everyone else uses insertOrUpdateVIPMember. Both then chain a
     * present-status request and a VIP info reload, store the result and finish the activity.
     */
    fun submitVipMember() {
        AnalyticsTracker.getInstance().sendEvent(
            getString(StringRes.ga_category_ui_action)
            , getString(StringRes.ga_action_member)
            , getString(StringRes.ga_label_member_data_save_btn)
        )

        // Show progress layout
        openCardLayout.visibility = View.VISIBLE

        if (!AppSettings.isWebMode && AppSettings.instance.isModuleEnabled(MemberModuleType.LocationMember)) {
            val postData = dataScrollView.buildPostData()
            addSubscription(
                ApiCallExecutor.execute(
                    TorlaNixApiClient.instance.webApiService.registerVIPMember(postData)
                )
                    .flatMap(object : Function<Any, Flowable<out Any>> {
                        override fun apply(o: Any): Flowable<out Any> {
                            // The location branch hides the overlay for every response before
                            // checking the return code. Only API0001 goes on to the present-status
                            // request, which takes the shop id and the formatted current time.
                            val returnCode = o as ReturnCode
                            openCardLayout.visibility = View.GONE
                            // Success
                            if (returnCode.ReturnCode == ReturnCode2.API0001.toString()) {
                                val presetShopId = AppSettings.instance.getShopId()
                                val time = DateFormatter.format()
                                return ApiCallExecutor.execute(
                                    TorlaNixApiClient.instance.webApiService.getOpenCardPresentStatus(presetShopId, time)
                                )
                            }
                            // Error
                            val msg = returnCode.Message
                            // On failure, the server message appears with a retry listener and the
                            // chain ends with an empty Flowable. onNext never runs, so the
                            // activity stays open.
                            showErrorDialog(requireActivity(), "", msg, RegisterRetryListener(this@BrivanorSettingFragment))
                            return Flowable.empty<Any>()
                        }
                    })
                    .flatMap(object : Function<Any, Flowable<out Any>> {
                        override fun apply(o: Any): Flowable<out Any> {
                            // Shows the success toast for the present status, then loads the VIP
                            // info, which the subscriber receives.
                            val status = o as PresentStatus
                            showFillSuccessToast(this@BrivanorSettingFragment, status)
                            val shopConfig = AppSettings.instance
                            val getVipInfoFlowable = TorlaNixApiClient.getVipInfo(
                                shopConfig.getShopId()
                                , shopConfig.isModuleEnabled(MemberModuleType.LocationMember)
                            )
                            return getVipInfoFlowable
                        }
                    }).subscribeWith(
                        object : BaseSubscriber<Any>() {
                            override fun onNext(t: Any) {
                                // When the root is non-null, it stores the member type, barcode
                                // and carrier code, a Gson JSON copy in a private preferences
                                // file, and the member's full name. The activity finishes even
                                // when the root is null.
                                val vipMemberDataRoot = t as VipMemberDataRoot?
                                if (vipMemberDataRoot != null) {
                                    // Save member type into preference
                                    memberDataStore.saveMemberType(vipMemberDataRoot)
                                    // Save member barcode into SharePreference
                                    memberDataStore.saveBarcode(vipMemberDataRoot.getDatum().getVipShopMemberCard())
                                    // Save einvoice carrier code
                                    memberDataStore.saveDrateRa(vipMemberDataRoot.getDatum().getVipMemberInfo().getCarrierCode())

                                    val json = AppConfig.gson.toJson(vipMemberDataRoot)
                                    val editor = AppContextHolder.context
                                        .getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE)
                                        .edit()
                                    editor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", json)
                                    editor.apply()

                                    // Trigger GA setProfile User Name by getting value from member info
                                    val mmPrefs = PreferenceManager.getDefaultSharedPreferences(this@BrivanorSettingFragment.context)
                                    val userName: String? = vipMemberDataRoot.getDatum().getVipMemberInfo()
                                        .getFullName()
                                    val editMmPrefs = mmPrefs.edit()
                                    // A null or empty full name is stored as an empty string and
                                    // the analytics profile name is left unchanged. A non-empty
                                    // name is written to both.
                                    if (userName != null && userName.isNotEmpty()) {
                                        AnalyticsTracker.getInstance().memberProfile?.setName(userName)
                                        editMmPrefs.putString("com.login.member.fullname", userName)
                                    } else {
                                        editMmPrefs.putString("com.login.member.fullname", "")
                                    }
                                    editMmPrefs.apply()
                                }
                                // finish runs after the preference writes are queued with apply,
                                // so the data is stored even though the screen closes at once.
                                this@BrivanorSettingFragment.requireActivity().finish()
                            }
                        }
                    )
            )
        } else {
            // Same chain as the location branch, but the overlay is hidden only on a failed return
            // code. On success it stays visible until the activity finishes.
            val postData = dataScrollView.buildPostData()
            addSubscription(
                ApiCallExecutor.execute(
                    TorlaNixApiClient.instance.webApiService.insertOrUpdateVIPMember(postData)
                )
                    .flatMap(object : Function<Any, Flowable<out Any>> {
                        override fun apply(o: Any): Flowable<out Any> {
                            val returnCode = o as ReturnCode
                            // Success
                            if (returnCode.ReturnCode == ReturnCode2.API0001.toString()) {
                                val presetShopId = AppSettings.instance.getShopId()
                                val time = DateFormatter.format()
                                return ApiCallExecutor.execute(
                                    TorlaNixApiClient.instance.webApiService.getOpenCardPresentStatus(presetShopId, time)
                                )
                            }
                            // Error
                            val msg = returnCode.Message
                            openCardLayout.visibility = View.GONE
                            // The error dialog here retries through InsertRetryListener. The empty
                            // Flowable again stops the chain before any storage or finish.
                            showErrorDialog(requireActivity(), "", msg, InsertRetryListener(this@BrivanorSettingFragment))

                            return Flowable.empty<Any>()
                        }
                    })
                    .flatMap(object : Function<Any, Flowable<out Any>> {
                        override fun apply(o: Any): Flowable<out Any> {
                            val status = o as PresentStatus
                            showFillSuccessToast(this@BrivanorSettingFragment, status)
                            val shopConfig = AppSettings.instance
                            val getVipInfoFlowable = TorlaNixApiClient.getVipInfo(
                                shopConfig.getShopId(), shopConfig.isModuleEnabled(MemberModuleType.LocationMember)
                            )
                            return getVipInfoFlowable
                        }
                    })
                    .subscribeWith(
                        object : BaseSubscriber<Any>() {
                            override fun onNext(t: Any) {
                                // Stores the same preferences, under the same keys, as the
                                // location branch, then finishes the activity whether or not the
                                // root is null.
                                val vipMemberDataRoot = t as VipMemberDataRoot?

                                if (vipMemberDataRoot != null) {
                                    // Save member type into preference
                                    memberDataStore.saveMemberType(vipMemberDataRoot)
                                    // Save member barcode into SharePreference
                                    memberDataStore.saveBarcode(vipMemberDataRoot.getDatum().getVipShopMemberCard())
                                    // Save einvoice carrier code
                                    memberDataStore.saveDrateRa(vipMemberDataRoot.getDatum().getVipMemberInfo().getCarrierCode())

                                    val json = AppConfig.gson.toJson(vipMemberDataRoot)
                                    val editor = AppContextHolder.context
                                        .getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE)
                                        .edit()
                                    editor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", json)
                                    editor.apply()

                                    // Trigger GA setProfile User Name by getting value from member info
                                    val mmPrefs = PreferenceManager.getDefaultSharedPreferences(this@BrivanorSettingFragment.context)
                                    val userName: String? = vipMemberDataRoot.getDatum().getVipMemberInfo()
                                        .getFullName()
                                    val editMmPrefs = mmPrefs.edit()
                                    if (userName != null && userName.isNotEmpty()) {
                                        AnalyticsTracker.getInstance().memberProfile?.setName(userName)
                                        editMmPrefs.putString("com.login.member.fullname", userName)
                                    } else {
                                        editMmPrefs.putString("com.login.member.fullname", "")
                                    }
                                    editMmPrefs.apply()
                                }
                                this@BrivanorSettingFragment.requireActivity().finish()
                            }
                        })
            )
        }
    }

    /**
     * Shown when the form validates but the required registration checkbox is not ticked.
     * Dismissing the dialog does nothing further.
     */
    fun showMemberRightError() {
        val msg = requireActivity().getString(StringRes.brivanor_please_check_memberright)
        showErrorDialog(requireActivity(), "", msg, null)
    }

    /**
     * Scrolls to the top only once districts have loaded, and shows the error only once cities
     * have loaded. When memberCardSetting is null, neither step happens.
     */
    fun showMemberDataMissingError() {
        val scrollView = dataScrollView
        if (scrollView.memberCardSetting?.districtLoaded == true) {
            scrollView.smoothScrollTo(0, 0)
        }
        if (dataScrollView.memberCardSetting?.cityLoaded == true) {
            val msg = getString(StringRes.member_data_missing_error_msg)
            showErrorDialog(requireActivity(), "", msg, null)
        }
    }

    /**
     * Builds an ErrorDialogFragment that receives the title and message through its arguments
     * bundle and the click listener through a property, then shows it on the activity's fragment
     * manager under a fixed tag.
     */
    private fun showErrorDialog(
        activity: FragmentActivity,
        title: String,
        message: String?,
        listener: DialogInterface.OnClickListener?
    ) {
        activity.getString(SchemeStringIds.dialog_error_title)
        val fragmentManager = activity.supportFragmentManager
        val errorDialog = ErrorDialogFragment()
        errorDialog.clickListener = listener
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("message", message)
        errorDialog.arguments = bundle
        errorDialog.show(fragmentManager, "com.torlanix.dialog.errorDialog")
    }

    companion object {

        /**
         * A public constant set to zero.
         */
        const val defaultCode = 0

        /**
         * Uses the application context and a long duration for the login success toast.
         */
        @JvmStatic
        fun showLoginSuccessToast(fragment: BrivanorSettingFragment) {
            Toast.makeText(
                fragment.requireContext().applicationContext,
                fragment.getString(StringRes.registration_flow_login_success),
                Toast.LENGTH_LONG
            ).show()
        }

        /**
         * Three cases. When member data is not required and the open flow was not shown, the plain
         * success toast appears and the status is ignored. Otherwise EnablePresentBtn picks the
         * present-card message when true and the plain message when false. Example: a member
         * filling in data for the first time, with EnablePresentBtn true, sees the present-card
         * message.
         */
        @JvmStatic
        fun showFillSuccessToast(fragment: BrivanorSettingFragment, status: PresentStatus) {
            if (!fragment.isMemberDataRequired && !fragment.openFlowShown) {
                // General Update
                Toast.makeText(
                    fragment.activity,
                    fragment.getString(StringRes.brivanor_fill_success),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (status.Data.EnablePresentBtn) {
                // General update
                Toast.makeText(
                    fragment.activity
                    , fragment.getString(StringRes.brivanor_filled_success_and_get_opencard)
                    , Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(fragment.activity,
                    fragment.getString(StringRes.brivanor_fill_success), Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun showDatePicker(
            fragment: BrivanorSettingFragment, year: Int, mMonth: Int,
            dayOfMonth: Int, isBirthday: Boolean, editText: EditText
        ) {
            // The month-year picker receives only the year and month; the day and the birthday
            // flag are not used on this path. It is shown on the activity's fragment manager.
            if (AppSettings.instance.isMonthYearPickerEnabled()) {
                // Show month year picker dialog
                val monthYearPickerDialog = MonthYearPickerDialog.newInstance(year, mMonth)
                // Set selected listener
                monthYearPickerDialog.dateSetListener = MonthYearPickedListener(editText)
                monthYearPickerDialog.show(fragment.requireActivity().supportFragmentManager, "datePicker")

            } else {
                // Show date picker
                val datePickerFragment = DatePickerFragment.newInstance(year, mMonth, dayOfMonth, isBirthday)
                // The full date picker receives year, month, day and the birthday flag, writes
                // into the given EditText, and is shown on the fragment's own fragment manager
                // under the same datePicker tag.
                datePickerFragment.dateField = editText
                datePickerFragment.show(fragment.fragmentManager!!, "datePicker")
            }
        }
    }
}
