/*
 * Shows or hides a container from an observed LiveData value. Kind 0 expects an option set and
 * shows the container only when it is non-null. Any other kind expects a list and shows it only
 * when the list is non-empty. A value of another type throws ClassCastException at the cast.
 */
package productsku

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import regularorder.RegularOrderOptionSet as SkuOptions

class ContainerVisibilityObserver(val container: LinearLayout, val kind: Int) : Observer<Any> {
    override fun onChanged(o: Any?) {

        when (kind) {
            0 -> {
                o as SkuOptions?
                if (o == null) {
                    container.visibility = View.GONE
                } else {
                    container.visibility = View.VISIBLE
                }
            }

            else -> {
                o as List<*>?

                if (o.isNullOrEmpty()) {
                    container.visibility = View.GONE
                } else {
                    container.visibility = View.VISIBLE
                }
            }
        }
    }
}
