package com.torlanix.base.mvvm.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

/**
 * A LinearLayout that follows the lifecycle of the screen it is shown in: while attached it
 * observes that owner, so subclasses override the [DefaultLifecycleObserver] callbacks.
 */
open class LifecycleLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), DefaultLifecycleObserver {

    private var observedOwner: LifecycleOwner? = null

    /** The owner whose lifecycle this view follows: the view tree's owner, else the hosting activity. */
    val viewLifecycleOwner: LifecycleOwner?
        get() = observedOwner ?: ViewTreeLifecycleOwner.get(this) ?: context as? LifecycleOwner

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observedOwner = viewLifecycleOwner?.also { it.lifecycle.addObserver(this) }
    }

    override fun onDetachedFromWindow() {
        observedOwner?.lifecycle?.removeObserver(this)
        observedOwner = null
        super.onDetachedFromWindow()
    }
}
