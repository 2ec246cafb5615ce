package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cart.ShoppingCartManager
import component.ShoppingCartComponent
import couponselector.SelectorItem

/**
 * The cart's coupon selection state: its rows ([wrappers]) and where the choices go
 * ([repository], the cart's choices).
 */
class CouponSelectorViewModel : ViewModel() {

    /** Where the selection's choices are kept until the cart is recalculated. */
    class Repository {
        fun getCartManager(): ShoppingCartManager = ShoppingCartComponent.getInstance().getShoppingCartManager()
    }

    val wrappers = MutableLiveData<List<SelectorItem>>(emptyList())

    val repository = Repository()
}
