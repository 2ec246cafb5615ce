package eb

import android.widget.Toast
import androidx.lifecycle.Observer
import app.event.StringRes2
import cartcontract.CalculateErrorCallback
import cartrequest.CartRequest
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

/**
 * Runs on the cart screen the requests its pages send: a cart fetch fetches the changed cart and
 * returns to the check sale page; a recalculation recalculates the saved cart with the shopper's
 * choices, and a failed one is told to the member.
 */
class RewardMyPointBinding(private val activity: ShoppingCartActivity) : Observer<CartRequest.Type>, CalculateErrorCallback {

    override fun onChanged(value: CartRequest.Type) {
        when (value) {
            CartRequest.Type.GetShoppingCart -> activity.onCartChanged(null)
            CartRequest.Type.Calculate -> activity.calculateShoppingCart(null, this)
        }
    }

    override fun onError() {
        Toast.makeText(activity, StringRes2.dialog_error_title, Toast.LENGTH_SHORT).show()
    }
}
