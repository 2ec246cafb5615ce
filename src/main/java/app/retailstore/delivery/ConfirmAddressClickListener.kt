package app.retailstore.delivery

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import kotlinx.coroutines.launch

/**
 * The confirm-address popup's OK button on the delivery address screen: confirms the address in
 * the field; the store that delivers there comes back through the delivery view model.
 */
class ConfirmAddressClickListener(private val fragment: RetailStoreAddressSelectFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.deliveryViewModel
        val address = fragment.addressEditText.text.toString()
        viewModel.viewModelScope.launch {
            ConfirmAddressCoroutine(viewModel, address, null, null).confirmAddress()
        }
    }
}
