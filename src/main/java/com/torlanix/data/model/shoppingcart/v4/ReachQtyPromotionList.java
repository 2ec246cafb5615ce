package com.torlanix.data.model.shoppingcart.v4;

/**
 * A reach-quantity promotion the cart takes part in, identified by its promotion id.
 */
public class ReachQtyPromotionList {
    private Long PromotionId;

    public Long getPromotionId() {
        return PromotionId;
    }
}
