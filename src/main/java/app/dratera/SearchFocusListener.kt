package app.dratera

import android.view.View
import androidx.core.view.isVisible
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment

/**
 * Focus listener of the pickup list's search box: while the box has focus the list is dimmed by
 * the blur view and a back press only drops the focus (the fragment reports it handled).
 */
class SearchFocusListener(private val fragment: RetailStorePickupListFragment) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        fragment.blurView.isVisible = hasFocus
        fragment.backHandled = hasFocus
    }
}
