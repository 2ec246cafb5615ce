package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import app.navigation.AppRoutes
import com.torlanix.R
import com.torlanix.data.model.px.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import component.ShoppingCartComponent
import db.PayReadyHost
import settings.AppSettings

/**
 * The checkout step's actions on the saved cart (as the check sale page left it): a chosen
 * delivery or pay type goes with the cart to be recalculated, and the view shows the new cart;
 * [checkout] goes on to the shop's pay page once a delivery type is chosen.
 */
class CheckoutAndDeliveryPresenter(private val view: ShoppingCartCheckoutAndDeliveryFragment) {

    private fun cartData(): ShoppingCartData? =
        ShoppingCartComponent.getInstance().getShoppingCartDataManager().shoppingCart?.shoppingCartData

    fun start() {
        cartData()?.let(view::render)
    }

    fun selectShippingType(shippingType: DisplayShippingType) = recalculate { it.selectedCheckoutShippingTypeGroup = shippingType }

    fun selectPayType(payType: DisplayPayType) = recalculate { it.selectedCheckoutPayTypeGroup = payType }

    /** The cart screen (the PayReadyHost) recalculates the saved cart with [choose] made on it. */
    private fun recalculate(choose: (ShoppingCartData) -> Unit) {
        val data = cartData() ?: return
        choose(data)
        (view.activity as? PayReadyHost)?.calculateShoppingCart(
            { cart -> cart.shoppingCartData?.let(view::render) },
            { view.showMessage(view.getString(R.string.dialog_error_title)) }
        )
    }

    fun checkout() {
        val data = cartData() ?: return
        if (data.selectedCheckoutShippingTypeGroup == null) {
            view.showMessage(view.getString(R.string.shoppingcart_not_selected_shipping_message))
            return
        }
        AppRoutes.shoppingCartPayReadyRoute("https://" + AppSettings.getShopDomain() + "/Pay/Ready").open(view.requireContext())
    }
}
