/*
 * Shows a location-based reward gift: its name and image, a generated barcode, and the member's
 * code and phone number. Arguments are read in onActivityCreated, which also starts barcode
 * generation. The resulting bitmap arrives as a GenBarCodeEvent on the main thread while the
 * fragment is registered with EventBus between onStart and onStop. Member info is fetched in a
 * coroutine on view creation and again after any activity result, and it fills the member fields
 * only on an API0001 return code. The nullable binding lives from onCreateView to onDestroyView,
 * and every view access goes through it.
 */
package com.torlanix.reward.locationwizard

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import api.MemberInfoRequest
import barcodegen.GenBarCodeTask
import app.ui.binding.LocationWizardRewardPointBinding
import com.google.zxing.BarcodeFormat
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.event.GenBarCodeEvent
import de.greenrobot.event.EventBus
import app.brivono.DimensUtil
import drawables.RoundRectBorderDrawable
import logging.ErrorLogger
import app.fragment.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.shoppingcart.salepage.MultiTargetClickListener
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import returncode.ReturnCode2
import util.DrawableUtils
import theme.ThemeKeys
import app.util.DateFormatter
import java.util.Locale

class LocationWizardRewardPointFragment : ActionBarFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses assume the view currently
     * exists.
     */
    var binding: LocationWizardRewardPointBinding? = null

    /**
     * These keep their defaults of 0 or null when the fragment has no arguments bundle.
     */
    var activityId = 0
    var activityName: String? = null
    var imageUrl: String? = null
    var barcode: String? = null
    var barcodeType: String? = null
    var giftId = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringRes2.reward_exchange_title_text)
        val bundle = arguments
        if (bundle != null) {
            giftId = bundle.getInt("reward.location.activity.gift.id")
            activityName = bundle.getString("reward.location.activity.name")
            imageUrl = bundle.getString("reward.location.activity.imgurl")
            barcode = bundle.getString("reward.location.barcode")
            barcodeType = bundle.getString("reward.location.barcode.type")
            activityId = bundle.getInt("reward.location.activity.id")
        }
        // Runs after onCreateView, so binding is already set here.
        binding!!.noticeText.text = getString(StringRes2.reward_bluetooth_notice_text)
        // Local copies of the mutable properties let the null check smart-cast them for the calls
        // below.
        val barcode = barcode
        val barcodeType = barcodeType
        if (barcode != null && barcodeType != null) {
            // The type name is upper-cased to match the enum constant, so "qr_code" becomes
            // QR_CODE. A name with no matching constant makes valueOf throw
            // IllegalArgumentException.
            val format = BarcodeFormat.valueOf(barcodeType.uppercase(Locale.ROOT))
            GenBarCodeTask(
                DateFormatter.forContext(requireContext()),
                DimensUtil.dpToPx(200f),
                format
            ).execute(barcode)
        }
        binding!!.giftName.text = activityName
        // The stored URL is prefixed with "https:", so a value starting with "//" becomes a full
        // https address.
        ImageLoader.with(activity).load("https:$imageUrl", binding!!.giftImage)
        binding!!.exchangeButton.setOnClickListener(MultiTargetClickListener(this))
    }

    /**
     * Member info is reloaded after every returned activity, whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callGetMemberInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(LayoutIds.rewardpoint_location_wizard_pair, container, false)
        // Each required child view is looked up in turn; a missing one fails with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.bottom_layout)
            ?: missingView(ViewIds.bottom_layout)
        val divideLine = ViewBindings.findChildViewById<View>(view, ViewIds.divide_line)
            ?: missingView(ViewIds.divide_line)
        val barcodeLayout = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.reward_barcode_layout)
            ?: missingView(ViewIds.reward_barcode_layout)
        val barcodeImage = ViewBindings.findChildViewById<ImageView>(view, ViewIds.reward_barcodeimg)
            ?: missingView(ViewIds.reward_barcodeimg)
        val exchangeButton = ViewBindings.findChildViewById<TextView>(view, ViewIds.reward_exchange_for_check)
            ?: missingView(ViewIds.reward_exchange_for_check)
        val giftName = ViewBindings.findChildViewById<TextView>(view, ViewIds.reward_location_gift_name)
            ?: missingView(ViewIds.reward_location_gift_name)
        val noticeText = ViewBindings.findChildViewById<TextView>(view, ViewIds.reward_location_notice)
            ?: missingView(ViewIds.reward_location_notice)
        val giftImage = ViewBindings.findChildViewById<ImageView>(view, ViewIds.reward_location_wizard_img)
            ?: missingView(ViewIds.reward_location_wizard_img)
        val memberCellPhone = ViewBindings.findChildViewById<TextView>(view, ViewIds.reward_memberCellPhone)
            ?: missingView(ViewIds.reward_memberCellPhone)
        val memberCode = ViewBindings.findChildViewById<TextView>(view, ViewIds.reward_memberCode)
            ?: missingView(ViewIds.reward_memberCode)
        val barcodeText = ViewBindings.findChildViewById<TextView>(view, ViewIds.rewarde_barcodetxt)
            ?: missingView(ViewIds.rewarde_barcodetxt)
        val topLayout = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.top_layout)
            ?: missingView(ViewIds.top_layout)
        // Child views are passed in the order the binding's constructor expects, after the root
        // cast to ConstraintLayout.
        binding = LocationWizardRewardPointBinding(
            view as ConstraintLayout,
            bottomLayout,
            divideLine,
            barcodeLayout,
            barcodeImage,
            exchangeButton,
            giftName,
            noticeText,
            giftImage,
            memberCellPhone,
            memberCode,
            barcodeText,
            topLayout
        )
        DrawableUtils.applyTheme(binding!!.exchangeButton, ThemeKeys.brandColor(), ThemeKeys.brandColor())
        // A single drawable instance becomes the background of both the member code and phone
        // fields below.
        val drawable = RoundRectBorderDrawable(
            BACKGROUND_COLOR, 15f, 10f, 5f
        )
        binding!!.memberCode.background = drawable
        binding!!.memberCellPhone.background = drawable
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * EventBus calls this on the main thread because of the method name, but only while the
     * fragment is registered. An event with a null bitmap is ignored, and the barcode layout stays
     * in its current visibility.
     */
    fun onEventMainThread(event: GenBarCodeEvent) {
        if (event.bitmap != null) {
            // The barcode's input text is shown under the image, and the layout is made visible
            // only once a bitmap exists.
            binding!!.barcodeText.text = event.input
            binding!!.barcodeLayout.visibility = View.VISIBLE
            // The old background is cleared before the new bitmap drawable is set.
            binding!!.barcodeImage.background = null
            binding!!.barcodeImage.background = BitmapDrawable(event.bitmap)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs the gift-barcode event on every resume, with the activity name and the gift id as
        // text.
        AnalyticsTracker.getInstance().sendEvent(
            getString(StringRes2.fa_location_point_gift_barcode),
            activityName, giftId.toString(), false
        )
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so barcode events are only received
        // while started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callGetMemberInfo()
    }

    /**
     * Each call launches a new coroutine in the lifecycle scope. Overlapping calls can therefore
     * each update the same fields.
     */
    fun callGetMemberInfo() {

        lifecycleScope.launch {
            try {
                // The request runs on the IO dispatcher, and the result is handled back on the
                // scope's dispatcher. A failed request or cast goes to the catch block and is
                // logged, which leaves the fields unchanged.
                val memberInfo = withContext(Dispatchers.IO) { MemberInfoRequest() } as LocationWizardMemberInfoRoot
                // Any return code other than API0001 leaves the member fields in their current
                // state.
                if (ReturnCode2.from(memberInfo.returnCode) == ReturnCode2.API0001) {
                    val memberCellPhone = memberInfo.crmMemberInfo.memberCellPhone
                    "::::$memberCellPhone"
                    binding!!.memberCode.visibility = View.VISIBLE
                    binding!!.memberCellPhone.visibility = View.VISIBLE
                    binding!!.memberCode.text = memberInfo.crmMemberInfo.memberCode
                    // A null phone number shows the no_member_cellphone text instead.
                    binding!!.memberCellPhone.text =
                        memberCellPhone?.let { memberCellPhone } ?: getString(StringRes2.no_member_cellphone)
                }
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
            }
        }
    }

    companion object {
        /**
         * Parsed once when the companion is first loaded and shared by every instance's border
         * drawable.
         */
        val BACKGROUND_COLOR = Color.parseColor("#D8D8D8")
    }
}
