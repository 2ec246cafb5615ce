/*
 * Clears the text when a finger lifts over the end drawable and consumes that touch; any other
 * touch gets the usual text-box handling.
 */
package com.torlanix.base.views.appcompat

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text box whose end drawable (set in the layout) clears the text when tapped.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the end drawable; without one, every touch passes through.
        val clear = compoundDrawablesRelative[2]
        // Taps count from the drawable's start edge to the view's end, e.g. width 500, paddingEnd
        // 20 and a 40-wide drawable give x >= 440.
        if (clear != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - clear.bounds.width()
        ) {
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
