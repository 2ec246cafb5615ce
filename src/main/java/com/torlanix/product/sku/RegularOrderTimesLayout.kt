/*
 * Provides an input for how many times a regular order repeats, plus an alarm text. It is bound to
 * a periodTimes holder and an upper limit passed to setup. onPeriodTimesChanged rewrites the field
 * with the watcher paused. It then launches either a revert action or a normal action on a scope
 * obtained for the layout, depending on whether the value is in range. The keyboard is hidden when
 * the layout detaches or stops being visible.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.fragment.bind
import app.fragment.hideKeyboardEvent
import productsku.PeriodTimesObserver as BottomNavObserver
import app.viewmodel.CouponOfflineUseViewModel
import com.torlanix.R
import coroutine.launchJob
import coroutine.scopeOf
import productsku.PeriodTimesAction
import productsku.PeriodTimesRevertAction
import productsku.PeriodTimesTextWatcher

class RegularOrderTimesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    /**
     * A value of 0 means no upper limit, as the check in onPeriodTimesChanged shows.
     */
    private var maxTimes: Int = 0
    lateinit var periodTimes: CouponOfflineUseViewModel<Int>

    init {
        inflate(context, R.layout.sku_regular_order_times_layout, this)
    }

    private val periodTimesEditText: EditText by bind(R.id.sku_regular_order_times_edit_text)
    private val alarmText: TextView by bind(R.id.sku_regular_order_period_times_alarm)
    private val textWatcher = PeriodTimesTextWatcher(this)

    fun setup(lifecycleOwner: LifecycleOwner, maxTimes: Int, periodTimes: CouponOfflineUseViewModel<Int>) {
        this.maxTimes = maxTimes
        this.periodTimes = periodTimes
        this.periodTimes.observe(lifecycleOwner, BottomNavObserver(this))
        periodTimesEditText.addTextChangedListener(textWatcher)
    }

    override fun onDetachedFromWindow() {
        hideKeyboardEvent(context, periodTimesEditText)
        super.onDetachedFromWindow()
    }

    /**
     * Android also calls this when an ancestor's visibility changes, with changedView set to that
     * ancestor.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            // Hide the keyboard once this layout is no longer visible.
            hideKeyboardEvent(context, periodTimesEditText)
        }
    }

    companion object {

        /**
         * These accessors give other code access to the private views.
         */
        @JvmStatic
        fun alarmTextOf(layout: RegularOrderTimesLayout): TextView = layout.alarmText

        @JvmStatic
        fun periodTimesEditTextOf(layout: RegularOrderTimesLayout): EditText = layout.periodTimesEditText

        @JvmStatic
        fun onPeriodTimesChanged(layout: RegularOrderTimesLayout, it: Int?) {
            val textWatcher = layout.textWatcher
            textWatcher.isWatching = false
            // When the skip flag is set, the flag is cleared. No text is written, no range check
            // runs and no action is launched.
            if (textWatcher.skipTextChange) {
                textWatcher.skipTextChange = false
            } else {
                layout.periodTimesEditText.setText("$it")
                // && binds tighter than ||, so values below 2 always revert, and values above the
                // maximum revert only when the maximum is non-zero. With maxTimes 12, the values 1
                // and 13 revert and 6 runs the normal action. With maxTimes 0, 50 runs the normal
                // action. A null value throws here.
                if (it!! < 2 || layout.maxTimes != 0 && it > layout.maxTimes) {
                    val max = layout.maxTimes
                    scopeOf(layout).launchJob(PeriodTimesRevertAction(layout, max))
                } else {
                    scopeOf(layout).launchJob(PeriodTimesAction(layout))
                }
            }
            // The caret moves to the end whether or not the text was rewritten. The watcher is
            // turned back on only after that.
            layout.periodTimesEditText.setSelection(layout.periodTimesEditText.length())
            layout.textWatcher.isWatching = true
        }
    }
}
