package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that wraps its height to its content. Each attached child is measured at the pager's
 * width spec with an unspecified height, and the tallest result is passed to the standard measure
 * as an exact height. Only pages currently attached count, and with no children the height is
 * exactly zero.
 */
class RelatedWorkViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    // Measures every page unconstrained and sizes the pager to the tallest one
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var childHeight = 0
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val measuredHeight = child.measuredHeight
            if (measuredHeight > childHeight) {
                childHeight = measuredHeight
            }
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY))
    }
}
