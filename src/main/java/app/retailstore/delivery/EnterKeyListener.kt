/*
 * Treats Enter in the address field as a submit. It hides the keyboard and, if the field has text,
 * fires the delivery view model's navigation event.
 */
package app.retailstore.delivery

import android.view.KeyEvent
import android.view.View
import app.fragment.EnumUtils
import app.viewmodel.LiveEventNotifier
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class EnterKeyListener(private val fragment: RetailStoreAddressSelectFragment) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // The event is forced non-null, so a null KeyEvent throws here.
        val act = event!!.action
        if (act == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.context?.apply { EnumUtils.hideKeyboard(this, fragment.rootView) }

            val address = fragment.addressEditText.text.toString()
            // An empty field only hides the keyboard and does not navigate.
            if (address.isNotEmpty()) {
                LiveEventNotifier.call(fragment.deliveryViewModel.navigationEvent)
            }
        }
        // Returning false leaves the key unconsumed, so the view's own Enter handling still runs.
        return false
    }
}
