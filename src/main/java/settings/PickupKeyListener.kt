package settings

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.fragment.hideKeyboardEvent

/**
 * The pickup list's search box key listener: Enter (key down) hides the soft keyboard opened over
 * [rootView]. The key is never consumed, so the box's default handling still runs.
 */
class PickupKeyListener(private val fragment: Fragment, private val rootView: View) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.context?.let { hideKeyboardEvent(it, rootView) }
        }
        return false
    }
}
