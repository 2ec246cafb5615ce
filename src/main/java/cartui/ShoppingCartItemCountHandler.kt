package cartui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ReturnCodeType
import com.torlanix.data.model.apiresponse.ShoppingCartItemCountReturnCode

/**
 * Keeps the number of items in the member's cart, as the cart item count API last returned it.
 * A reply other than API0001 leaves the count unchanged.
 */
object ShoppingCartItemCountHandler {

    private val count = MutableLiveData<Int>()

    /** The latest cart item count; no value until the first successful reply. */
    val itemCount: LiveData<Int>
        get() = count

    fun onItemCount(returnCode: ShoppingCartItemCountReturnCode) {
        if (ReturnCodeType.API0001.name == returnCode.ReturnCode) {
            count.value = returnCode.Data ?: 0
        }
    }
}
