/*
 * Touch listener that marks the view pressed on down, clears it on cancel, and clears it and runs
 * onClick on up.
 */
package shop.home

import android.view.MotionEvent
import android.view.View

class TouchListener (val onClick: () -> Unit): View.OnTouchListener {

    override fun onTouch(v: View?, ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                v?.setPressed(true)
            }

            MotionEvent.ACTION_UP -> {
                v?.setPressed(false)
                onClick.invoke()
            }

            MotionEvent.ACTION_CANCEL -> {
                v?.setPressed(false)
            }
        }

        // Returning true consumes every event, so the view's own click handling never runs.
        return true
    }

}
