package com.torlanix.data.model.shoppingcart.v4;

/**
 * A promotion shown for a sale page; the code only passes it on to the promotion row's click.
 */
public class SalePagePromotionList {
}
