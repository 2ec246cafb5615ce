package common

import android.view.View
import androidx.lifecycle.Observer

/**
 * Switches a screen between its content and its empty view: true shows [content], false shows
 * [empty].
 */
class AdapterObserver(private val content: View, private val empty: View) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        content.visibility = if (value) View.VISIBLE else View.GONE
        empty.visibility = if (value) View.GONE else View.VISIBLE
    }
}
