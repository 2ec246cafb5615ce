package listener

import android.view.View
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/**
 * The delivery address field's focus: while it has focus the address suggestions show over the
 * blurred screen; losing focus hides both.
 */
class AddressFocusChangeListener(private val fragment: RetailStoreAddressSelectFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val visibility = if (hasFocus) View.VISIBLE else View.GONE
        fragment.blurView.visibility = visibility
        fragment.autoFillRecyclerView.visibility = visibility
    }
}
