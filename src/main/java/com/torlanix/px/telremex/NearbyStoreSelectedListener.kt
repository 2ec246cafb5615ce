package com.torlanix.px.telremex

import android.os.Bundle
import android.view.View
import router.AppRouter

/** A store picked in a list page's nearby store stocks popup: opens that store's page from [view]'s screen. */
class NearbyStoreSelectedListener(private val view: View) : (Int) -> Unit {
    override fun invoke(shopId: Int) {
        val args = Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", shopId) }
        AppRouter.createRoute("com.torlanix.base.router.args.O2OStoreDetailFragment", args).navigate(view.context)
    }
}
