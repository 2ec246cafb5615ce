/*
 * Draws a centered row of round dots that follows a ViewPager's selected page. setupWithViewPager
 * moves the page listener to the new pager, builds one dot per real page and colors the current
 * one. Each later page selection recolors every dot through select, which folds the position onto
 * the dot count.
 */
package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import display.DisplayUtils
import pager.CountingPagerAdapter

/**
 * A row of dots under a pager, one per page, the current page's dot dark. A looping pager
 * (CountingPagerAdapter) gets one dot per real page and its positions are folded onto them.
 */
class OverflowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var pager: ViewPager? = null

    /**
     * Held as one instance so that the same listener can be removed from a previous pager before
     * another pager gets it.
     */
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        viewPager.addOnPageChangeListener(pageListener)
        removeAllViews()
        // Each dot is this size square. Half of it is used as the side margins and all of it above
        // and below.
        val size = DisplayUtils.dpToPx(6f, resources.displayMetrics)
        // realCount reads the pager set just above. The dot count is fixed here, so this must be
        // called again after the adapter's page count changes.
        repeat(realCount()) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, size, size / 2, size) }
            })
        }
        // A single page needs no indicator.
        visibility = if (childCount > 1) VISIBLE else GONE
        select(viewPager.currentItem)
    }

    private fun realCount(): Int {
        val adapter = pager?.adapter ?: return 0
        return if (adapter is CountingPagerAdapter) adapter.realCount else adapter.count
    }

    private fun select(position: Int) {
        val count = childCount
        if (count == 0) return
        // Positions past the dot count wrap around: with 3 dots, position 7 gives 7 % 3 = 1, the
        // second dot.
        val current = position % count
        for (i in 0 until count) {
            ((getChildAt(i).background) as GradientDrawable)
                .setColor(if (i == current) Color.DKGRAY else Color.LTGRAY)
        }
    }
}
