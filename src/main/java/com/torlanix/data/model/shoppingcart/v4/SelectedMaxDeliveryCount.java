package com.torlanix.data.model.shoppingcart.v4;

/**
 * The number of deliveries picked for a regular-order cart item; handed from the cart list to the
 * presenter as is.
 */
public class SelectedMaxDeliveryCount {
    private int MaxDeliverCount;

    public SelectedMaxDeliveryCount() {
    }

    public SelectedMaxDeliveryCount(int maxDeliverCount) {
        MaxDeliverCount = maxDeliverCount;
    }

    public int getMaxDeliverCount() {
        return MaxDeliverCount;
    }
}
