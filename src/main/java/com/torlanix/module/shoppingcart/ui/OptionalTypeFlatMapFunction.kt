package com.torlanix.module.shoppingcart.ui

import api.ReturnCodeType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * After the sale page's optional data was loaded: an API0001 reply goes on to change the cart
 * item's optional type to [optionalTypeDef] / [optionalTypeId]; any other reply is passed on as
 * it is.
 */
class OptionalTypeFlatMapFunction(
    private val fragment: ShoppingCartCheckSalePageFragment,
    private val shopId: Int,
    private val salePageId: Int,
    private val skuId: Int,
    private val groupSeq: Int,
    private val optionalTypeDef: String,
    private val optionalTypeId: Int
) : Function<ReturnCode, Publisher<ReturnCode>> {

    override fun apply(returnCode: ReturnCode): Publisher<ReturnCode> =
        if (ReturnCodeType.API0001.name == returnCode.ReturnCode) {
            TorlaNixApiClient.changeOptionalType(shopId, salePageId, skuId, groupSeq, optionalTypeDef, optionalTypeId)
        } else {
            Flowable.just(returnCode)
        }
}
