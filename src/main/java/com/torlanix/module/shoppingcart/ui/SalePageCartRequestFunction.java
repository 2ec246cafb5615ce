/*
 * RxJava mapping step that turns a cart line item into the API call that removes that item from
 * the cart, marking the fragment's presenter as busy first. Items paid with points send their
 * points-pay id with the type "PointsPay"; other items send id 0 and a blank type.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.data.model.shoppingcart.v4.TelreMex;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SalePageCartRequestFunction implements Function {

    public final AbsShoppingCartDataFragment fragment;

    public SalePageCartRequestFunction(AbsShoppingCartDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        TelreMex telreMex = (TelreMex) o;
        // Runs on every apply, before the removal request is built.
        fragment.presenter.beginRequest();

        // Defaults sent for items that are not paid with points.
        int pointPayId = 0;
        String pointPayType = "";
        if (telreMex.isPointsPayPair()) {
            pointPayId = telreMex.getPointsPayPair().getPointsPayId();
            pointPayType = "PointsPay";
        }

        return TorlaNixApiClient.removeShoppingCartItem(
                fragment.getShopId(),
                telreMex.getSalePageId(),
                telreMex.getSaleProductSKUId(),
                telreMex.getSalePageGroupSeq(),
                pointPayType,
                pointPayId);
    }
}
