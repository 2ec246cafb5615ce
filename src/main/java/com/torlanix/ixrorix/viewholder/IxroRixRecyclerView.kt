/*
 * A RecyclerView that installs an IxroRixScrollListener when created and gives any
 * GridLayoutManager an IxroRixSpanSizeLookup. Its PaymentPromotionPresenter holds a tab bar view
 * set through setTabBar.
 */
package com.torlanix.ixrorix.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.payment.promotion.PaymentPromotionPresenter

import ch.ixrorix.IxroRixScrollListener

import kotlin.jvm.JvmOverloads

class IxroRixRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    var tabBarHolder = PaymentPromotionPresenter()

    init {
        setOnScrollListener(IxroRixScrollListener(this, context))
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        // Only grid managers get the span lookup; other managers are set unchanged.
        if (layout is GridLayoutManager) {
            layout.spanSizeLookup = IxroRixSpanSizeLookup()
        }
    }

    fun setTabBar(view: LinearLayout?) {
        tabBarHolder.view = view
    }
}
