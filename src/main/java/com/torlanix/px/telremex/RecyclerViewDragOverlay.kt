/*
 * Lets this layout take over vertical drags that start while the attached RecyclerView is already
 * at an edge: pulling down at the top or up at the bottom. onInterceptTouchEvent watches the
 * gesture until handleDrag marks it as a drag, then returns true so that later events go to
 * onTouchEvent. onTouchEvent reports the signed offset to the listener for the drag's direction
 * and calls the matching finish listener on release. Both methods share touchStartY,
 * activePointerId, isDragging and dragStartedDown; touchStartY is set only on the intercepted
 * down.
 */
package com.torlanix.px.telremex

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class RecyclerViewDragOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Must be set for any drag to start; while it is null, handleDrag never sets isDragging.
     */
    var recyclerView: RecyclerView? = null
    private var isDragging = false
    private var dragStartedDown = false
    private var touchStartY = 0f
    /**
     * Tracks only the first pointer. INVALID_POINTER_ID means no gesture is being followed, and
     * moves are then ignored.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    var onTopDragFinishListener: (() -> Unit)? = null
    var onBottomDragFinishListener: (() -> Unit)? = null

    var topDraggingListener: ((Float) -> Unit)? = null
    var bottomDraggingListener: ((Float) -> Unit)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                activePointerId = ev.getPointerId(0)
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false
                touchStartY = ev.getY(pointerIndex)
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false
                // Offset from the down position; a positive value means the finger moved toward
                // the bottom.
                val deltaY = ev.getY(pointerIndex) - touchStartY
                handleDrag(deltaY)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
        }
        // Returning true takes the rest of the gesture away from the children, which receive
        // ACTION_CANCEL.
        return isDragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = ev.getPointerId(0)
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (activePointerId == MotionEvent.INVALID_POINTER_ID) return false
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false
                val deltaY = ev.getY(pointerIndex) - touchStartY
                handleDrag(deltaY)
                if (!isDragging) return false
                when {
                    // A move against the drag's direction, for example -10 during a downward drag,
                    // reaches neither listener.
                    deltaY > 0 && dragStartedDown -> topDraggingListener?.invoke(deltaY)
                    deltaY < 0 && !dragStartedDown -> bottomDraggingListener?.invoke(deltaY)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                return false
            }
            MotionEvent.ACTION_UP -> {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex < 0) return false
                val deltaY = ev.getY(pointerIndex) - touchStartY
                if (isDragging) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    // The drag ends the way it began, so the list settles back even when the finger
                    // came back past where it went down.
                    if (dragStartedDown) onTopDragFinishListener?.invoke() else onBottomDragFinishListener?.invoke()
                }
                isDragging = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                return false
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    private fun handleDrag(deltaY: Float) {
        // Example: with a slop of 20px, a 30px pull down while canScrollVertically(-1) is false
        // starts a top drag. Once isDragging is set, later moves cannot change the direction.
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        if (recyclerView != null && abs(deltaY) > touchSlop && !isDragging) {
            if (deltaY > 0f && !recyclerView!!.canScrollVertically(-1)) {
                isDragging = true
                dragStartedDown = true
                return
            }
            if (deltaY < 0f && !recyclerView!!.canScrollVertically(1)) {
                isDragging = true
                dragStartedDown = false
            }
        }
    }
}
