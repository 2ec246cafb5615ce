/*
 * Renders the bottom action button of a shop coupon detail page, choosing its label, background,
 * enabled state and click listener from the coupon's start date, origin type and the shop's
 * verification type. Callers pick one bind or disable method, and each of them overwrites the
 * previous look of the button. Disabled states share one path through setButtonDisable, which
 * builds a fresh rounded drawable and tints it with the theme's disabled colour. Enabled states
 * take their background and text colour from ThemeManager. A date that fails to parse leaves the
 * button as it was.
 */
package com.torlanix.module.coupon.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import app.event.AppContextHolder
import base.R
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponVerificationType
import coupon.R as CouponR
import config.AppConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import display.DisplayUtils
import theme.ThemeManager
import util.CouponOriginTypeUtils

class ShopCouponDetailBottomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs, 0) {
    /**
     * Each read builds a new drawable with a 5dp corner radius and a 320x44dp size from the
     * application's display metrics, so callers can colour their copy without affecting any other
     * button.
     */
    private val baseBackgroundSetting: GradientDrawable
        get() {
            val params = AppContextHolder.appContext.resources.displayMetrics
            val drawable = GradientDrawable()
            drawable.cornerRadius = DisplayUtils.dpToPx(5f, params).toFloat()
            drawable.setSize(DisplayUtils.dpToPx(320f, params), DisplayUtils.dpToPx(44f, params))
            return drawable
        }

    private fun setButtonDisable(@StringRes btnStrRes: Int) {
        val btnStr = context.getString(btnStrRes)
        setButtonDisable(btnStr)
    }

    /**
     * Only isEnabled is switched off, so a listener set by an earlier bind stays attached but
     * cannot fire while the button is disabled.
     */
    private fun setButtonDisable(btnStr: String) {
        val disableBg = baseBackgroundSetting
        var originColor = Color.parseColor("#cccccc")
        // The grey is only a fallback that ThemeManager may replace with the theme's own disabled
        // colour.
        originColor = ThemeManager.getInstance().getDisabledColor(originColor)
        disableBg.setColor(originColor)
        background = disableBg
        isEnabled = false
        text = btnStr
    }

    /**
     * 已達個人領用限制
     */
    fun disableForOutOfLimit() {
        setButtonDisable(R.string.btn_coupon_out_of_limit)
    }

    /**
     * 資格篩選不符合
     */
    fun disableForDeniedQualification() {
        setButtonDisable(R.string.btn_coupon__qualification_denied)
    }

    /**
     * Shows the check action only when the coupon's use start day has been reached and its
     * normalized origin type is not "torlanix". Otherwise it shows the disabled used label.
     */
    fun bindAvailableCoupon(
        couponItem: PhpCouponItem,
        clickListener: OnClickListener
    ) {
        try {
            val nowDate = System.currentTimeMillis()
            val strStartDate = couponItem.coupon.use_start_date
            // The coupon is usable only once today has reached its start day and the normalized
            // origin type is not "torlanix". Otherwise it shows the used label, disabled.
            val canUse = AppConfig.truncateToDay(nowDate) >= AppConfig.parseDate(strStartDate) &&
                CouponOriginTypeUtils.normalizeType(couponItem.coupon.serial_number_origin_type) != "torlanix"
            if (canUse) {
                @StringRes val btnRes = R.string.btn_coupon_check
                val theme = ThemeManager.getInstance()
                // Both the background and the text colour come from the current theme, so this
                // state replaces any grey set by setButtonDisable.
                background = theme.getBackgroundDrawable(context)
                setText(btnRes)
                setTextColor(theme.getTextColor())
                isEnabled = true
                setOnClickListener(clickListener)
            } else {
                @StringRes val btnRes = R.string.btn_coupon_used
                setButtonDisable(btnRes)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * Once the start day has been reached, this chooses the use action from the shop's
     * verification type. Before that day, it shows a disabled countdown or a soon-usable label.
     */
    fun bindCouponStatus(
        couponItem: PhpCouponItem,
        clickListener: OnClickListener
    ) {
        try {
            val currentTime = System.currentTimeMillis()
            val pattern = AppConfig.dateFormatType
            // Formatting now with the date pattern and parsing it back drops whatever the pattern
            // does not hold, so today and the start date are compared at the same resolution.
            val currentDateStr = SimpleDateFormat(AppConfig.getDatePattern(pattern)).format(Date().also { it.time = currentTime })
            val currentTime2 = SimpleDateFormat(AppConfig.getDatePattern(pattern)).parse(currentDateStr).time
            val targetTime2 = SimpleDateFormat(AppConfig.getDatePattern(pattern)).parse(couponItem.coupon.use_start_date).time
            // Integer division counts whole days. For example, a start date two days after today
            // gives 172800000 / 86400000 = 2, and a gap of less than one day gives 0.
            val countDateTime = ((targetTime2 - currentTime2) / (1000 * 60 * 60 * 24)).toInt()
            val couponStartTime = AppConfig.parseDate(couponItem.coupon.use_start_date)
            if (AppConfig.truncateToDay(System.currentTimeMillis()) >= couponStartTime) {
                // The POSScan and App branches differ only in their label. Any other verification
                // type leaves the button unchanged.
                when (CouponVerificationType.fromTypeDef(couponItem.shop.verificationTypeDef)) {
                    CouponVerificationType.POSScan -> {
                        @StringRes val btnRes = CouponR.string.coupon_offline_use_barcode_display
                        ThemeManager.getInstance().applyTheme(this@ShopCouponDetailBottomButton)
                        setText(btnRes)
                        isEnabled = true
                        setOnClickListener(clickListener)
                    }
                    CouponVerificationType.App -> {
                        @StringRes val btnRes = CouponR.string.detail_action_use_at_store
                        ThemeManager.getInstance().applyTheme(this@ShopCouponDetailBottomButton)
                        setText(btnRes)
                        isEnabled = true
                        setOnClickListener(clickListener)
                    }
                    else -> {
                    }
                }
            } else {
                // With countDateTime 2, the remain-day string is formatted with "2". A negative
                // count matches neither branch, so the button is left unchanged.
                if (countDateTime > 0) {
                    val dateStr = countDateTime.toString()
                    val btnStr = context.getString(R.string.location_wizard_coupon_remain_day, dateStr)
                    setButtonDisable(btnStr)
                } else if (countDateTime == 0) {
                    @StringRes val btnRes = R.string.location_wizard_coupon_soon_use
                    setButtonDisable(btnRes)
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
}
