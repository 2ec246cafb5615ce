/*
 * Handles a dialog button press for one address book entry, either by opening the fragment's edit
 * web view or by asking the delivery view model to delete the entry.
 */
package app.retailstore.delivery

import android.content.DialogInterface
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.web.AddressBooksWebViewFragment.AddressBookEditType

/**
 * 地址簿對話框的點擊事件：action 為 0 時開啟地址簿編輯頁，其他則刪除該筆地址簿
 */
internal class AddressBookDialogClickListener(
    private val fragment: RetailStoreAddressSelectFragment,
    private val addressBookId: Long,
    private val action: Int
) : DialogInterface.OnClickListener {

    /**
     * which is ignored, and the action fixed at construction decides the outcome, so each button
     * needs its own listener.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                fragment.openAddressBookWebView(AddressBookEditType.Edit, addressBookId)
            }
            else -> {
                // The result comes back through the view model's successEvent or errorLiveData,
                // not through this call.
                fragment.deliveryViewModel.removeAddressBook(addressBookId)
            }
        }
    }
}
