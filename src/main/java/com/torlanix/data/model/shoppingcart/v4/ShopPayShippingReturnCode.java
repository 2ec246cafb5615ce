package com.torlanix.data.model.shoppingcart.v4;

/**
 * The reply of the shop pay/shipping display setting request: return code and the settings.
 */
public class ShopPayShippingReturnCode {
    private String ReturnCode;
    private ShopPayShippingData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ShopPayShippingData getData() {
        return Data;
    }
}
