package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * The product page's two screens stacked vertically: the first screen (gallery, price, buttons)
 * and, below it, the second screen (details, reviews, related products). Dragging up past the end
 * of the first screen's content pulls the second screen in; dragging down past the top of the
 * second screen's content brings the first screen back.
 *
 * The first child is the first screen, the second child the second screen. [currentPageIndex] is
 * 0 while the first screen shows and 1 while the second does; [setCurrentPage] takes the page
 * number counted from 1.
 */
class ViewDragLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    lateinit var firstScreenView: View
        private set

    lateinit var secondScreenView: View
        private set

    val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 10f, DragCallback())

    var currentPageIndex = 0
        private set

    private var onScreenSelected: ((Int) -> Unit)? = null
    private var downY = 0f

    /** [listener] gets the index of the screen that has just come into view. */
    fun setOnScreenSelectedListener(listener: (Int) -> Unit) {
        onScreenSelected = listener
    }

    /** Marks page [page] (1 for the first screen, 2 for the second) as the shown one. */
    fun setCurrentPage(page: Int) {
        val index = page - 1
        if (index != currentPageIndex) {
            currentPageIndex = index
            onScreenSelected?.invoke(index)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        firstScreenView = getChildAt(0)
        secondScreenView = getChildAt(1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        // Keep a drag or settle in progress where it is; otherwise place the shown page.
        val firstTop = if (dragHelper.viewDragState != ViewDragHelper.STATE_IDLE) {
            firstScreenView.top
        } else {
            -currentPageIndex * height
        }
        firstScreenView.layout(0, firstTop, r - l, firstTop + height)
        secondScreenView.layout(0, firstTop + height, r - l, firstTop + 2 * height)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downY = ev.y
            return dragHelper.shouldInterceptTouchEvent(ev)
        }
        if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            val dy = ev.y - downY
            if (abs(dy) < dragHelper.touchSlop) return false
            val page = if (currentPageIndex == 0) firstScreenView else secondScreenView
            // Only a drag the shown screen's content can't take itself moves the screens.
            val contentCanScroll = canScrollVertically(page, if (dy < 0) 1 else -1)
            val towardsOtherPage = (currentPageIndex == 0 && dy < 0) || (currentPageIndex == 1 && dy > 0)
            if (!contentCanScroll && towardsOtherPage) {
                dragHelper.captureChildView(page, ev.getPointerId(0))
                return true
            }
            return false
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private fun canScrollVertically(view: View, direction: Int): Boolean {
        if (view.canScrollVertically(direction)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child.visibility == View.VISIBLE && canScrollVertically(child, direction)) return true
            }
        }
        return false
    }

    private inner class DragCallback : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            child === firstScreenView || child === secondScreenView

        override fun getViewVerticalDragRange(child: View): Int = height

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            if (child === firstScreenView) top.coerceIn(-height, 0) else top.coerceIn(0, height)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // The two screens move as one strip.
            if (changedView === firstScreenView) {
                secondScreenView.offsetTopAndBottom(top + height - secondScreenView.top)
            } else {
                firstScreenView.offsetTopAndBottom(top - height - firstScreenView.top)
            }
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A quarter of the height, or a fling, is enough to change screens.
            val threshold = height / 4
            val showSecond = if (currentPageIndex == 0) {
                yvel < -dragHelper.minVelocity || firstScreenView.top < -threshold
            } else {
                !(yvel > dragHelper.minVelocity || secondScreenView.top > threshold)
            }
            val firstTop = if (showSecond) -height else 0
            if (releasedChild === firstScreenView) {
                dragHelper.settleCapturedViewAt(0, firstTop)
            } else {
                dragHelper.settleCapturedViewAt(0, firstTop + height)
            }
            ViewCompat.postInvalidateOnAnimation(this@ViewDragLayout)
            setCurrentPage(if (showSecond) 2 else 1)
        }
    }
}
