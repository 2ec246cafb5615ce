/*
 * Runs the stored callback once per click; every kind value, including unlisted ones, reaches the
 * same call, and the clicked view is not used.
 */
package app.category.navbar

import android.view.View

/**
 * Click listener that invokes the given callback.
 */
class CallbackClickListener(val callback: () -> Unit, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> { callback() }
            1 -> { callback() }
            2 -> { callback() }
            3 -> { callback() }
            else -> { callback() }
        }
    }
}
