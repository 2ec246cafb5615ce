package com.torlanix.brivanor.ui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import api.ApiCallExecutor
import app.event.IdManager
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import app.rx.BaseSubscriber
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.membercard.VipMemberFormHelper
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.TorlaNixInputView
import io.reactivex.disposables.Disposable
import listeners.BirthdayPickerListener
import member.MemberApiClient
import membercard.DatePickerClickListener
import membercard.VipItemClickListener
import membercard.VipSettingClickListener
import settings.AppSettings

/**
 * The member data form: an optional header, then one input per member field the shop uses (loaded
 * from the member item API into a [VipMemberFormHelper], [memberCardSetting]), then the
 * checkboxes the screen adds. Date fields open the screen's date picker, drop-down fields post the
 * drop-down event; [validate] and [buildPostData] read the inputs back.
 */
class BrivanorDataScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    /** Told when the form is laid out, when its fields are bound, and when loading starts/ends. */
    interface ScrollViewListener {
        fun onContentReady(contentLayout: LinearLayout)

        fun onContentBound(contentLayout: LinearLayout)

        /** true once the fields are bound (the form can be saved), false while they load. */
        fun onLoadingChanged(isLoading: Boolean)
    }

    private val contentLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val formContainer = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var headerView: View? = null
    private var listener: ScrollViewListener? = null
    private var loading: Disposable? = null

    /** The form's fields and inputs, once [load] ran. */
    var memberCardSetting: VipMemberFormHelper? = null
        private set

    /** Whether the form is shown as the open-card flow (the member joins the card by saving it). */
    var isOpenFlow = false
        private set

    init {
        contentLayout.addView(formContainer)
        addView(contentLayout)
    }

    fun setListener(listener: ScrollViewListener) {
        this.listener = listener
    }

    fun setOpenFlow(openFlow: Boolean) {
        isOpenFlow = openFlow
    }

    /** Puts [view] above the form, replacing an earlier header. */
    fun setHeaderView(view: View) {
        headerView?.let { contentLayout.removeView(it) }
        headerView = view
        contentLayout.addView(view, 0)
    }

    /**
     * Loads the member's fields into [formHelper] and lays them out. [source] is the screen asking
     * ([SOURCE_SETTING], the member data screen, shows every field); [page] is the prefecture the
     * address fields start from ([DEFAULT_PAGE]: none).
     */
    fun load(formHelper: VipMemberFormHelper, source: Int, page: Int) {
        memberCardSetting = formHelper
        formHelper.container = formContainer
        formHelper.editable = true
        formHelper.api = MemberApiClient { picker -> (formHelper.listener as? BirthdayPickerListener)?.onDatePicked(picker) }
        listener?.onContentReady(contentLayout)
        listener?.onLoadingChanged(false)
        loading?.dispose()
        val call = TorlaNixApiClient.instance.webApiService.getVIPMemberItem(
            AppSettings.instance.getShopId(), IdManager().id, page, "", source == SOURCE_SETTING
        )
        loading = ApiCallExecutor.execute(call).subscribeWith(object : BaseSubscriber<VipMemberItemData>() {
            override fun onNext(data: VipMemberItemData) {
                bind(formHelper, data.datum?.members ?: emptyList())
            }
        })
    }

    private fun bind(formHelper: VipMemberFormHelper, members: List<VipMemberItemCommon>) {
        formHelper.items = members
        formHelper.inputViews.clear()
        formContainer.removeAllViews()
        for (item in members) {
            if (!formHelper.isItemEnabled(item)) continue
            val inputView = TorlaNixInputView(context, null)
            val title = item.customName ?: item.columnName
            inputView.setTitle(if (formHelper.isItemRequired(item)) "$title *" else title)
            inputView.setText(item.value)
            val editText = inputView.inputView
            when {
                isDateColumn(item) -> {
                    editText.isFocusable = false
                    editText.inputType = InputType.TYPE_NULL
                    editText.setOnClickListener(DatePickerClickListener(formHelper, isBirthdayColumn(item)))
                }
                isCityOrDistrict(item) -> {
                    editText.isFocusable = false
                    editText.setOnClickListener(VipItemClickListener(formHelper, item))
                }
                formHelper.hasDropDownOptions(item) -> {
                    editText.isFocusable = false
                    editText.setOnClickListener(VipSettingClickListener(formHelper, item))
                }
            }
            formHelper.inputViews[item.columnName] = inputView
            formContainer.addView(inputView)
        }
        formHelper.currentCity = formHelper.cityValue
        formHelper.cityLoaded = true
        formHelper.districtLoaded = true
        listener?.onContentBound(contentLayout)
        listener?.onLoadingChanged(true)
    }

    /** Copies the inputs into the fields; every required field must have a value. */
    fun validate(): Boolean {
        val formHelper = memberCardSetting ?: return false
        var valid = true
        for (item in formHelper.items ?: emptyList()) {
            val inputView = formHelper.inputViews[item.columnName] ?: continue
            val text = inputView.inputView.text?.toString().orEmpty()
            item.value = text
            if (formHelper.isItemRequired(item) && text.isBlank()) {
                inputView.showError()
                valid = false
            } else {
                inputView.hideError()
            }
        }
        return valid
    }

    /** The form's values keyed by their server column names, as the member APIs take them. */
    fun buildPostData(): Map<String, Any> {
        val formHelper = memberCardSetting ?: return emptyMap()
        val postData = LinkedHashMap<String, Any>()
        for (item in formHelper.items ?: emptyList()) {
            if (!formHelper.isItemEnabled(item)) continue
            val text = formHelper.inputViews[item.columnName]?.inputView?.text?.toString() ?: item.value
            postData[item.columnName] = text ?: ""
        }
        return postData
    }

    /** Whether the member-rights checkbox ([addRegistrationCheckbox]) is ticked. */
    val isRegistrationChecked: Boolean
        get() = memberCardSetting?.primaryCheckBox?.isChecked == true

    /** Whether the opt-in checkbox the screen put on the form is ticked. */
    val optInCheckValue: Boolean
        get() = memberCardSetting?.secondaryCheckBox?.isChecked == true

    /** Whether the form has a city field, whose choices come from a look-up. */
    val hasCityLookup: Boolean
        get() = memberCardSetting?.let { helper -> helper.items?.any { helper.isItemEnabled(it) && isCity(it) } } == true

    /** The member-rights checkbox under the form; saving needs it ticked. */
    fun addRegistrationCheckbox() {
        val formHelper = memberCardSetting ?: return
        val layout = LayoutInflater.from(context).inflate(LayoutIds.member_right_checkbox_layout, formContainer, false)
        val checkBox = layout.findViewById<AppCompatCheckBox>(ViewIds.member_right_checkbox)
        checkBox.setText(StringRes2.brivanor_memberright)
        formHelper.primaryCheckBox = checkBox
        formContainer.addView(layout)
    }

    /** The note under the form on what the address is used for. */
    fun addAddressDescription() {
        val description = TextView(context)
        description.setText(StringRes2.member_setting_address_description)
        formContainer.addView(description)
    }

    /** A city picked from the drop-down: the district choices follow it and the old district is cleared. */
    fun setCity(city: String?) {
        val formHelper = memberCardSetting ?: return
        formHelper.currentCity = city
        formHelper.updateDistricts(city, true)
    }

    fun setZipCode(zipCode: String?) {
        val formHelper = memberCardSetting ?: return
        val column = VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString()
        formHelper.items?.firstOrNull { it.columnName == column }?.value = zipCode
        formHelper.inputViews[column]?.setText(zipCode)
    }

    override fun onDetachedFromWindow() {
        loading?.dispose()
        super.onDetachedFromWindow()
    }

    private fun isCity(item: VipMemberItemCommon): Boolean =
        item.columnName == VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() ||
            item.columnName == VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()

    private fun isCityOrDistrict(item: VipMemberItemCommon): Boolean =
        isCity(item) || item.columnName == VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()

    private fun isBirthdayColumn(item: VipMemberItemCommon): Boolean =
        item.columnName == VipMemberFormHelper.MemberSettingType.BIRTHDAY.columnName

    private fun isDateColumn(item: VipMemberItemCommon): Boolean =
        isBirthdayColumn(item) || item.columnType == "Date"

    companion object {
        /** The member data screen: every field the shop uses. */
        const val SOURCE_SETTING = 2

        /** No prefecture chosen yet. */
        const val DEFAULT_PAGE = 0
    }
}
