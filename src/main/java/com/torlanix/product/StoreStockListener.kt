package com.torlanix.product

import android.os.Bundle
import router.AppRouter

/** A store picked in the product page's nearby store stocks popup: opens that store's page. */
class StoreStockListener(private val activity: ProductPageActivity) : (Int) -> Unit {
    override fun invoke(shopId: Int) {
        val args = Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", shopId) }
        AppRouter.createRoute("com.torlanix.base.router.args.O2OStoreDetailFragment", args).navigate(activity)
    }
}
