/*
 * Binds a BrivaNorData row to a title TextView and an optional notice TextView, choosing the title
 * text, accessibility description and notice by the row's item type. Each bind first resets shared
 * styling (title color and 15dp size) and then lets each type branch override text, color or size.
 * Every branch that hides or shows the notice goes through showNotice, which also picks between
 * the emphasis and regular notice styling. Some branches also read member status, enabled modules
 * or the tier end date.
 */
package com.torlanix.brivanor.v2.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.event.AppContextHolder
import app.event.ColorResources
import core.StringResources
import app.event.ViewIds
import com.torlanix.brivanor.BrivaNorLevel
import config.AppConfig
import modules.MemberModuleType
import app.brivanor.state.BrivaNorStatusChecker
import app.dalmeren.BrivaNorData
import app.dalmeren.BrivaNorData.BrivaNorItemType
import adapter.BaseViewHolder
import settings.AppSettings
import display.DisplayUtils
import theme.ThemeManager

/**
 * Open view holder whose bind expects a BrivaNorData; it is bound again each time it is recycled,
 * so bind sets every shared property each call.
 */
open class BrivaNorTextViewHolder(
    view: View
) : BaseViewHolder<Any>(view) {
    /**
     * Row title; bind sets its text, color and size each call.
     */
    val titleView = view.findViewById<TextView>(ViewIds.brivanor_item_title)
    /**
     * Optional badge next to the title; it is only shown or hidden through showNotice.
     */
    val noticeView = view.findViewById<TextView>(ViewIds.brivanor_item_notice)
    /**
     * Assigned at the start of every bind from the item view's resources; reading it before the
     * first bind throws.
     */
    lateinit var displayMetrics: DisplayMetrics
    /**
     * Gets the theme primary color (white fallback) and a 2dp corner radius on each bind.
     */
    val primaryDrawable = GradientDrawable()
    val secondaryDrawable = GradientDrawable()
    /**
     * Only Emphasis changes the styling: General and None both use the regular notice style when
     * text is given, and a null text hides the notice whatever the style.
     */
    enum class NoticeStyle {
        General, Emphasis, None
    }

    /**
     * Sets the content description first, then resets the title color and size, then runs one
     * branch per item type that sets the title and notice.
     */
    override fun bind(data: Any?, layoutStyle: Int) {
        // Throws if data is null or not a BrivaNorData.
        val data = data as BrivaNorData
        displayMetrics = itemView.resources.displayMetrics
        primaryDrawable.setColor(ThemeManager.getInstance().primaryColor(Color.WHITE))
        // Both drawables use the same 2dp radius, converted with the current display metrics.
        primaryDrawable.cornerRadius = DisplayUtils.dpToPx(2f, displayMetrics).toFloat()
        secondaryDrawable.setColor(ThemeManager.getInstance().secondaryColor(Color.WHITE))
        secondaryDrawable.cornerRadius = DisplayUtils.dpToPx(2f, displayMetrics).toFloat()
        // Only these eleven item types get a spoken description; all others yield null.
        val desContent = when (data.itemType) {
            BrivaNorItemType.MemberRight -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_right)
            BrivaNorItemType.MemberInfo -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_info)
            BrivaNorItemType.Question -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_question)
            BrivaNorItemType.ShopQA -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_qa)
            BrivaNorItemType.LocationBook -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_receiver)
            BrivaNorItemType.Invoice -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_invoice)
            BrivaNorItemType.ChangePassword -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_password)
            BrivaNorItemType.Logout -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_logout)
            BrivaNorItemType.RewardPoint -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_location_point)
            BrivaNorItemType.CouponPointExchange -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_redeem_point)
            BrivaNorItemType.LoyaltyPoint -> AppContextHolder.context.getString(StringResources.content_des_member_zone_item_loyalty_point)
            else -> null
        }
        // Assigned even when null, so a recycled row never keeps the previous row's description.
        itemView.contentDescription = desContent
        val res = AppContextHolder.getAppResources()
        // Color and 15dp size are reset before the type switch because CosmedVipMemberDisplayLink
        // and DeleteAccountEntry override them, and a recycled view would otherwise keep those
        // overrides.
        titleView.setTextColor(ThemeManager.getInstance().adjustColor(res.getColor(ColorResources.cms_color_black_40, null)))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        // Types with no branch here only get the reset color and size.
        when (data.itemType) {
            // The title is the same in both cases; the "new" notice appears only when memberData
            // is present and its VIP status type passes isVipStatus.
            BrivaNorItemType.NonVIPOpenCard ->
                if (data.memberData
                        .let { it != null && BrivaNorStatusChecker.isVipStatus(it.datum.vipMember.statusTypeDef) }
                ) {
                    titleView.setText(StringResources.brivanor_store_opengift)
                    showNotice(StringResources.brivanor_item_notice_new, NoticeStyle.General)
                } else {
                    titleView.setText(StringResources.brivanor_store_opengift)
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.OpenCard ->
                titleView.setText(StringResources.brivanor_store_opengift).also {
                    showNotice(StringResources.brivanor_item_notice_new, NoticeStyle.General)
                }
            BrivaNorItemType.Birthday ->
                titleView.setText(StringResources.brivanor_birthday_gift).also {
                    showNotice(StringResources.brivanor_item_notice_new, NoticeStyle.General)
                }
            BrivaNorItemType.RewardPoint ->
                titleView.setText(StringResources.brivanor_reward_point_title).also {
                    showNotice(null, NoticeStyle.None)
                }
            // Shows the "not completed" emphasis notice unless the member's status level reaches
            // the minimum level for the enabled modules.
            BrivaNorItemType.MemberInfo -> {
                data.memberData?.let {
                    it.datum.vipMember.getStatusTypeDef()?.run {
                        // LocationMember is checked first, so when both modules are enabled the
                        // LocationVip level is the minimum; with neither enabled the Normal level
                        // is used.
                        var minNeedMemberLevel = BrivaNorLevel.Normal.memberStatusLevel
                        if (AppSettings.instance.isEnabled(MemberModuleType.LocationMember)) {
                            minNeedMemberLevel = BrivaNorLevel.LocationVip.memberStatusLevel
                        } else if (AppSettings.instance.isEnabled(MemberModuleType.MemberModule)) {
                            minNeedMemberLevel = BrivaNorLevel.Vip.memberStatusLevel
                        }
                        // This return leaves bind itself, because run is inline; that skips the
                        // fallback below.
                        if (BrivaNorLevel.getMemberStatusLevelByMemberStatus(this) >= minNeedMemberLevel) {
                            titleView.setText(StringResources.brivanor_memberdata)
                            showNotice(null, NoticeStyle.None)
                            return
                        }
                    }
                }
                // Reached when memberData is null, the status type is null, or the level is below
                // the minimum.
                titleView.setText(StringResources.brivanor_memberdata)
                showNotice(StringResources.brivanor_not_completed, NoticeStyle.Emphasis)
            }
            BrivaNorItemType.DrateRa ->
                titleView.setText(StringResources.set_e_invoice_carrier_btn).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.LevelDescription -> {
                titleView.setText(StringResources.brivanor_member_level_description)
                val tier = data.tier
                // The emphasis notice appears only if a tier exists and AppConfig.isWithinDays
                // reports its end time within 60 days; otherwise the notice is hidden.
                if (tier != null && AppConfig.isWithinDays((tier.EndDateTime.getTimeLong()), 60)) {
                    showNotice(StringResources.brivanor_important, NoticeStyle.Emphasis)
                } else {
                    showNotice(null, NoticeStyle.None)
                }
            }
            BrivaNorItemType.Question ->
                titleView.setText(StringResources.brivanor_question).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.ShopQA ->
                titleView.setText(StringResources.brivanor_shop_qa).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.LocationBook ->
                titleView.setText(StringResources.brivanor_location_book).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.Invoice ->
                titleView.setText(StringResources.brivanor_invoice_book).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.CreditCardCommon ->
                titleView.setText(StringResources.brivanor_credit_card_common).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.ChangePassword ->
                titleView.setText(StringResources.brivanor_change_password_title).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.VipMemberDisplayLink ->
                titleView.setText(data.displayLink!!.displayText).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.CosmedVipMemberDisplayLink ->
                titleView.setText(data.displayLink!!.displayText).also {
                    // Applied after the reset, so this type's title uses the theme primary color
                    // with regularRed as its fallback.
                    titleView.setTextColor(ThemeManager.getInstance().primaryColor(res.getColor(ColorResources.cms_color_regularRed)))
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.VipMemberOtherInfo ->
                titleView.setText(StringResources.brivanor_member_other_info).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.LoyaltyPoint ->
                titleView.setText(StringResources.brivanor_loyalty_point).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.CouponPointExchange ->
                titleView.setText(StringResources.brivanor_coupon_point_exchange).also {
                    showNotice(StringResources.brivanor_item_notice_new, NoticeStyle.General)
                }
            BrivaNorItemType.RegularOrder ->
                titleView.setText(StringResources.brivanor_regular_order).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.Logout ->
                titleView.setText(StringResources.action_logout).also {
                    showNotice(null, NoticeStyle.None)
                }
            BrivaNorItemType.MemberRight ->
                titleView.setText(StringResources.action_memberright).also {
                    showNotice(null, NoticeStyle.None)
                }
            // The deletion entry uses a smaller 12dp title in the theme's disabled color.
            BrivaNorItemType.DeleteAccountEntry -> {
                titleView.setText(StringResources.user_account_deletion_entry_description)
                titleView.setTextColor(
                    ThemeManager.getInstance().disabledColor(
                        res.getColor(ColorResources.cms_color_black_40, null)
                    )
                )
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                showNotice(null, NoticeStyle.None)
            }
            else -> {}
        }
    }

    /**
     * A null textSource hides the notice and returns before any styling; otherwise the notice is
     * made visible, given the string resource and styled.
     */
    fun showNotice(textSource: Int?, style: NoticeStyle) {
        if (textSource == null) {
            noticeView.visibility = View.GONE
            return
        }
        noticeView.visibility = View.VISIBLE
        noticeView.setText(textSource)
        // Emphasis gets applyNoticeEmphasis; General and None both get applyNoticeStyle.
        if (style == NoticeStyle.Emphasis) {
            ThemeManager.getInstance().applyNoticeEmphasis(noticeView)
        } else {
            ThemeManager.getInstance().applyNoticeStyle(noticeView)
        }
    }
}
