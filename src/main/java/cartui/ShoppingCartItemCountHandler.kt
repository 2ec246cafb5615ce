package cartui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ReturnCodeType
import com.torlanix.data.model.apiresponse.ShoppingCartItemCountReturnCode

/**
 * Keeps the number of items in the member's cart, as the cart item count API last returned it, in
 * the session's count that the cart badges show. A reply other than API0001 leaves it unchanged.
 */
object ShoppingCartItemCountHandler {

    private val count: MutableLiveData<Int> = session.UserSessionManager.shoppingCartCount

    /** The latest cart item count (0 until the first successful reply). */
    val itemCount: LiveData<Int>
        get() = count

    fun onItemCount(returnCode: ShoppingCartItemCountReturnCode) {
        if (ReturnCodeType.API0001.name == returnCode.ReturnCode) {
            count.value = returnCode.Data ?: 0
        }
    }
}
