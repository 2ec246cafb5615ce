package eb

import android.view.View
import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity

/** Shows the zoom strip (then lets it fade) when the cart's product page web view gains focus. */
class WebFocusListener(private val activity: ShoppingCartProductPlusWebActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.webHandler.sendEmptyMessage(1)
            activity.webHandler.sendEmptyMessage(0)
        }
    }
}
