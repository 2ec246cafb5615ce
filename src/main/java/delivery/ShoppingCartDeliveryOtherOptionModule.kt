package delivery

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.torlanix.activity.NyActionBarActivity
import component.ShoppingCartComponent

/**
 * The other delivery options screen's part tied to its lifecycle: once the screen is created its
 * title names the shipping type whose options it lists (the cart's chosen one).
 */
class ShoppingCartDeliveryOtherOptionModule(private val activity: NyActionBarActivity) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        val cart = ShoppingCartComponent.getInstance().getShoppingCartDataManager().shoppingCart
        activity.setActionBarTitle(cart?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.name)
    }
}
