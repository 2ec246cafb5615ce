/*
 * Lays out a sale page row with a title, a gift entry and a coupon entry. setupView sets the title
 * from the wrapper's sale page. It gives each entry a GiftCouponClickListener built from its kind
 * (GIFT or COUPON), this view and the wrapper. listener holds the row's OnItemClickListener, which
 * is set through setOnItemClickListener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.shoppingcart.salepage.GiftCouponClickListener
import app.shoppingcart.salepage.SalePageGiftCouponWrapper
import cart.SalePageItemAdapter
import shoppingcart.R

/**
 * A cart sale page row with its gift and coupon entries; taps on them go to [listener] with the
 * row's sale page.
 */
class SalePageGiftCouponItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Writable only through setOnItemClickListener; null until one is set.
     */
    var listener: SalePageItemAdapter.OnItemClickListener? = null
        private set

    private val titleView: TextView
    private val giftView: TextView
    private val couponView: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.shoppingcart_salepage_gift_coupon_item, this, true)
        titleView = findViewById(R.id.shoppingcart_salepage_gift_coupon_title)
        giftView = findViewById(R.id.shoppingcart_salepage_gift_coupon_gift)
        couponView = findViewById(R.id.shoppingcart_salepage_gift_coupon_coupon)
    }

    fun setOnItemClickListener(listener: SalePageItemAdapter.OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Calling this again for a reused row replaces both click listeners with ones for the new
     * wrapper.
     */
    fun setupView(wrapper: SalePageGiftCouponWrapper) {
        titleView.text = wrapper.salePage.title
        // Both entries get the same wrapper; only the kind constant tells a gift tap from a coupon
        // tap.
        giftView.setOnClickListener(GiftCouponClickListener(GiftCouponClickListener.GIFT, this, wrapper))
        couponView.setOnClickListener(GiftCouponClickListener(GiftCouponClickListener.COUPON, this, wrapper))
    }
}
