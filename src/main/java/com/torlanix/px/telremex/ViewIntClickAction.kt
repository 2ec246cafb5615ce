/*
 * Opens the product page for the clicked item id, using the context of the view it holds to
 * navigate.
 */
package com.torlanix.px.telremex

import android.view.View
import router.AppRouter
import app.router.routeProductPage

internal class ViewIntClickAction(private val view: View) :
    (Int) -> Unit {
    override fun invoke(itemId: Int) {
        with(AppRouter) {
            routeProductPage(itemId)
                .navigate(
                    view.context,
                    null
                )
        }
    }
}
