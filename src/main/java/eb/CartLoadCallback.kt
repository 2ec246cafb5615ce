package eb

import android.widget.Toast
import app.event.StringRes2
import app.rx.BaseSubscriber
import cartui.ShoppingCartItemCountHandler
import com.torlanix.data.model.apiresponse.ShoppingCartItemCountReturnCode
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/**
 * The cart item count the cart screen asks for when it opens: kept as the app's cart item count; a
 * failed request is told to the member.
 */
class CartLoadCallback(private val activity: ShoppingCartActivity) : BaseSubscriber<ShoppingCartItemCountReturnCode>() {

    override fun onNext(value: ShoppingCartItemCountReturnCode) {
        ShoppingCartItemCountHandler.onItemCount(value)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        Toast.makeText(activity, StringRes2.dialog_error_title, Toast.LENGTH_SHORT).show()
    }
}
