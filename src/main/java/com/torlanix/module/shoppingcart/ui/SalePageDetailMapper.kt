package com.torlanix.module.shoppingcart.ui

import com.torlanix.data.model.shoppingcart.v4.TelreMex
import io.reactivex.Flowable
import io.reactivex.functions.Function

/**
 * The second step of moving a cart item to the favourites: once the item was added to the
 * favourites, it is removed from the cart (the raw answer of the removal is passed on).
 */
class SalePageDetailMapper(
    private val owner: SalePageFlatMapFunction,
    private val telreMex: TelreMex,
) : Function<String, Flowable<String>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(traceResult: String): Flowable<String> =
        SalePageCartRequestFunction(owner.fragment).apply(telreMex) as Flowable<String>
}
