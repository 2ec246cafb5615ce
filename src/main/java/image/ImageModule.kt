package image

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.modules.Module
import cart.ShoppingCartActionState
import store.RetailStoreType

/**
 * The module that sets up image loading; NyApp configures it at start. It also makes the quick
 * checkout order info popup that the sale page's price hint opens, and gives the cart screens the
 * app's shared cart state (the cart store they dispatch to).
 */
interface ImageModule : Module {
    fun config(context: Context)

    fun createQuickCheckoutOrderInfoPopup(serviceType: RetailStoreType): DialogFragment

    fun getCartStore(): ShoppingCartActionState
}
