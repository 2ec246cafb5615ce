/*
 * A sidebar header with five tappable entries (coupon, discount, ixroRix, announce, history) whose
 * clicks are forwarded to a single OnTopAreaClickListener. onFinishInflate finds each entry in the
 * inflated children and registers this view as its click listener. It also attaches an "N" badge
 * to the coupon and announce entries. onClick matches the clicked view against the stored entries
 * to choose the callback, so it relies on onFinishInflate having already filled those fields.
 */
package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.event.ViewIds
import widget.BadgeView

class SidebarTopAreaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * These entry fields are assigned only in onFinishInflate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var couponView: View

    private lateinit var discountView: View

    private lateinit var ixroRixView: View

    private lateinit var announceView: View

    private lateinit var historyView: View

    /**
     * May stay null, in which case taps on the entries are silently ignored.
     */
    var onTopAreaClickListener: SidebarTopAreaView.OnTopAreaClickListener? = null

    override fun onClick(v: View?) {
        // The branches compare the clicked view with the stored entries; a view that is none of
        // the five falls through and triggers no callback.
        onTopAreaClickListener?.apply {
            if (v == couponView) {
                onCouponClick()
            } else if (v == discountView) {
                onDiscountClick()
            } else if (v == announceView) {
                onAnnounceClick()
            } else if (v == historyView) {
                onHistoryClick()
            } else if (v == ixroRixView) {
                onIxroRixClick()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        couponView = findViewById<View>(ViewIds.sidebar_top_area_coupon)
        couponView.setOnClickListener(this)
        // The badge binds to the badge container found inside the coupon entry, so that entry's
        // layout must contain sidebar_top_area_badge_container or bindTarget gets null.
        BadgeView(couponView.context).apply {
            bindTarget(couponView.findViewById<View>(ViewIds.sidebar_top_area_badge_container))
            isExactMode = false
            invalidate()
            badgeText = "N"
            badgeNumber = 1
            applyBadge()
            invalidate()
        }

        discountView = findViewById<View>(ViewIds.sidebar_top_area_discount)
        discountView.setOnClickListener(this)

        ixroRixView = findViewById<View>(ViewIds.sidebar_top_area_staff_board)
        ixroRixView.setOnClickListener(this)

        announceView = findViewById<View>(ViewIds.sidebar_top_area_announce)
        announceView.setOnClickListener(this)
        // Same badge setup as the coupon entry. The lookup is scoped to announceView, so it finds
        // this entry's own container even though both entries use the same id.
        BadgeView(announceView.context).apply {
            bindTarget(announceView.findViewById<View>(ViewIds.sidebar_top_area_badge_container))
            isExactMode = false
            invalidate()
            badgeText = "N"
            badgeNumber = 1
            applyBadge()
            invalidate()
        }

        historyView = findViewById<View>(ViewIds.sidebar_top_area_history)
        historyView.setOnClickListener(this)

        // Every entry uses the same child ids for its icon and title, so one pair of ids locates
        // those views inside any of the five entries.
        val textIconId = ViewIds.sidebar_top_area_item_icon
        val textTitleId = ViewIds.sidebar_top_area_item_text

        val couponTextIcon = couponView.findViewById<TextView>(textIconId)
        val couponTextTitle = couponView.findViewById<TextView>(textTitleId)

        val discountTextIcon = discountView.findViewById<TextView>(textIconId)
        val discountTextTitle = discountView.findViewById<TextView>(textTitleId)

        val ixroRixTextIcon = ixroRixView.findViewById<TextView>(textIconId)
        val ixroRixTextTitle = ixroRixView.findViewById<TextView>(textTitleId)

        val announceTextIcon = announceView.findViewById<TextView>(textIconId)
        val announceTextTitle = announceView.findViewById<TextView>(textTitleId)

        val historyTextIcon = historyView.findViewById<TextView>(textIconId)
        val historyTextTitle = historyView.findViewById<TextView>(textTitleId)

    }

    /**
     * One callback per entry. Each is invoked from onClick, which runs on the UI thread like any
     * View click handler.
     */
    interface OnTopAreaClickListener {
        fun onCouponClick()

        fun onDiscountClick()

        fun onIxroRixClick()

        fun onAnnounceClick()

        fun onHistoryClick()
    }
}
