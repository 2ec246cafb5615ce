package com.torlanix.base.mvvm.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

/**
 * A ConstraintLayout that follows the lifecycle of the screen it is shown in: while attached it
 * observes that owner, so subclasses override the [DefaultLifecycleObserver] callbacks.
 */
open class LifecycleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), DefaultLifecycleObserver {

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
