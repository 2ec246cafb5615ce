package com.torlanix.product

import android.view.View
import app.R
import app.analytics.AnalyticsTracker

/**
 * Tap on "add to cart" of a product page opened from the shopping cart: sends the add-to-cart
 * GA event of the shopping cart.
 */
class ShoppingCartAddListener : View.OnClickListener {
    override fun onClick(view: View) {
        val resources = view.resources
        AnalyticsTracker.instance.sendGaEvent(
            resources.getString(R.string.ga_category_shoppingcart),
            resources.getString(R.string.ga_action_addshoppingcart),
            null
        )
    }
}
