/*
 * Wraps any child view in a swipeable row that also shows an action label. The swipe layout is
 * inflated into this view first, then init sets the label text and adds the child into the swipe
 * container.
 */
package com.torlanix.trace.backinstock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import app.event.LayoutIds
import app.event.ViewIds
import app.fragment.ViewBinder

/**
 * The attributeSet and defStyleAttr arguments are ignored, and null goes to the superclass.
 */
@StabilityInferred(parameters = 0)
class BaseSwipeItemView constructor (swipeInfo: String,
    private val childView: View,
    val mContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0): LifecycleLinearLayout(mContext, null) {

    val attr: AttributeSet? = null
    /**
     * With attachToRoot set to true, inflate adds the layout to this view and returns this view,
     * so the lookups below search the whole hierarchy.
     */
    private val rootView: View =
        LayoutInflater.from(getContext()).inflate(
            LayoutIds.product_card_swipe_component_view,
            this,
            true
        )
    val swipeView: LinearLayout by ViewBinder.bindView<LinearLayout>(rootView, ViewIds.swipe_layout)
    private val swipeActionInfo: TextView by ViewBinder.bindView<TextView>(rootView, ViewIds.swipe_action_info)

    init {
        // This runs after the property initializers above, so the inflated layout already exists.
        swipeActionInfo.text = swipeInfo
        // A view can have only one parent, so addView throws IllegalStateException if childView is
        // already attached elsewhere.
        swipeView.addView(childView)
    }
}
