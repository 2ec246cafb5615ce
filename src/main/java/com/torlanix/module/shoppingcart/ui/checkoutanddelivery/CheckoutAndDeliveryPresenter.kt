package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import cartrequest.CartRequest
import component.ShoppingCartComponent

/**
 * The checkout step's actions. [checkout] has the cart recalculated with the shopper's choices
 * before the order goes on to payment.
 */
class CheckoutAndDeliveryPresenter {
    fun checkout() {
        ShoppingCartComponent.getInstance().getShoppingCartManager().sendRequest(CartRequest.Type.Calculate)
    }
}
