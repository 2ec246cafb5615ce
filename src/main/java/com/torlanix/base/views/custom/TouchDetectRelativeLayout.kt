package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * RelativeLayout whose touch listener sees every touch inside it, including those its children
 * go on to handle. While setIsHandle(true) is in force (an open panel above the list), it keeps
 * the touches for itself instead of passing them to its children.
 */
class TouchDetectRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var touchListener: OnTouchListener? = null
    private var isHandle = false

    override fun setOnTouchListener(listener: OnTouchListener?) {
        touchListener = listener
    }

    fun setIsHandle(handle: Boolean) {
        isHandle = handle
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchListener?.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isHandle || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean = isHandle || super.onTouchEvent(event)
}
