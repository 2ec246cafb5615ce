package invite

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows [view] while the observed flag is true and hides it otherwise. [mode] 0 hides with GONE;
 * any other mode hides with INVISIBLE so the view keeps its space.
 */
class LiveDataObservable(private val view: View, private val mode: Int) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        view.visibility = when {
            value -> View.VISIBLE
            mode == 0 -> View.GONE
            else -> View.INVISIBLE
        }
    }
}
