package com.torlanix.data.model.apiresponse;

/**
 * The cart item count reply: the return code and message, and the number of items in the cart
 * (Data).
 */
public class ShoppingCartItemCountReturnCode extends ReturnCode {
    public Integer Data;
}
