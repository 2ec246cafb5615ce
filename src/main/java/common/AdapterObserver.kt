package common

import android.view.View
import androidx.lifecycle.Observer

/** Shows [content] while the value is true and [empty] otherwise. */
class AdapterObserver(private val content: View, private val empty: View) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        val show = value == true
        content.visibility = if (show) View.VISIBLE else View.GONE
        empty.visibility = if (show) View.GONE else View.VISIBLE
    }
}
