/*
 * Configures a FragmentNavigator for the checkout sale page with a fixed tag and the AddStack
 * launch mode.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import app.navigation.FragmentNavigator as FragmentBuilder

internal object CheckSalePageFragmentSetup : (FragmentBuilder) -> Unit {

    override fun invoke(checkSalePageFragment: FragmentBuilder) {
        checkSalePageFragment.also {
            it.tag = "ShoppingCartCheckSalePageFragment"
            it.launchMode = FragmentBuilder.LaunchMode.AddStack
        }
    }
}
