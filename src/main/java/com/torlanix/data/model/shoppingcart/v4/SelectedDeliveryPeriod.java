package com.torlanix.data.model.shoppingcart.v4;

/**
 * The delivery period picked for a regular-order cart item; handed from the cart list to the
 * presenter as is.
 */
public class SelectedDeliveryPeriod {
}
