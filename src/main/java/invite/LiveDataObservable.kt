/*
 * A null value hides the bar just as false does; with any kind other than 0 the bar is never
 * touched.
 */
package invite

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer

/** Kind 0: shows [progressBar] while the value is true. */
class LiveDataObservable(private val progressBar: ProgressBar, private val kind: Int) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        if (kind == 0) {
            progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
