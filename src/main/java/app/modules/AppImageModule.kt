package app.modules

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import cart.ShoppingCartActionState
import com.google.auto.service.AutoService
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import component.ShoppingCartComponent
import image.ImageModule
import store.RetailStoreType

/**
 * The app's ImageModule: keeps the application context NyApp configures it with, and makes the
 * quick checkout order info popup for a retail store type; its cart store is the app's shared cart
 * state.
 */
@AutoService(Module::class)
class AppImageModule : ImageModule {

    private var context: Context? = null

    override fun config(context: Context) {
        this.context = context.applicationContext ?: context
    }

    override fun createQuickCheckoutOrderInfoPopup(serviceType: RetailStoreType): DialogFragment =
        QuickCheckoutOrderInfoPopup().apply { arguments = bundleOf("arg_service_type" to serviceType) }

    override fun getCartStore(): ShoppingCartActionState =
        ShoppingCartComponent.getInstance().getShoppingCartDataManager()
}
