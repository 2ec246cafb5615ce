/*
 * RxJava mapping step that, for a cart line item, records a trace of its sale page through the
 * API, then chains into SalePageDetailMapper, which gets this function and the item, and flattens
 * that result into the stream.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.data.model.shoppingcart.v4.TelreMex;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SalePageFlatMapFunction implements Function {

    public final AbsShoppingCartDataFragment fragment;

    public SalePageFlatMapFunction(AbsShoppingCartDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        TelreMex telreMex = (TelreMex) o;
        return TorlaNixApiClient.insertTraceSalePageItem(fragment.getShopId(), telreMex.getSalePageId())
                .flatMap(new SalePageDetailMapper(this, telreMex));
    }
}
