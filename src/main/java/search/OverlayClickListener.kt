package search

import android.view.View
import com.torlanix.ixrorix.order.DropdownLayout

/**
 * A tap on the dim overlay behind a dropdown closes the dropdown.
 */
class OverlayClickListener(private val dropdown: DropdownLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        dropdown.dismiss(null)
    }
}
