/*
 * Vertical LinearLayout whose rows are filled by CheckoutListAdapter. The click listener set on
 * this view is handed to the adapter on each bind.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import checkout.CheckoutListAdapter
import com.torlanix.data.model.px.ShoppingCartData
import checkout.OnCheckoutViewItemClickListener
import viewhelper.ViewLifecycleHelper

class CheckoutListView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {

    init {
        // Rows are stacked from top to bottom.
        orientation = VERTICAL
    }

    private var lifecycleHelper: ViewLifecycleHelper? = null
    private var listener: OnCheckoutViewItemClickListener? = null

    val itemAdapter = CheckoutListAdapter()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleHelper?.release()
    }

    // Takes effect only from the next bind, because bind reads the listener at the moment it is
    // called.
    fun setOnCheckoutViewItemClickListener(listener: OnCheckoutViewItemClickListener?) {
        this.listener = listener
    }

    /** Shows the delivery and pay types of [data], the chosen ones checked; taps go to the listener. */
    fun bind(data: ShoppingCartData) = itemAdapter.bind(this, data, listener)
}
