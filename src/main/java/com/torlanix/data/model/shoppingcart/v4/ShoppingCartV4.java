package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.px.ShoppingCartData;

/**
 * The cart API's reply (calculate / get shopping cart), parsed by Gson from the raw JSON: the
 * server's return code and message, and the cart itself.
 */
public class ShoppingCartV4 {
    private String ReturnCode;
    private String Message;
    private ShoppingCartData ShoppingCartData;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public ShoppingCartData getShoppingCartData() {
        return ShoppingCartData;
    }
}
