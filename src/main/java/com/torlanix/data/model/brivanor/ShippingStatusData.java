package com.torlanix.data.model.brivanor;

/**
 * How many of the member's orders wait to ship, have shipped and have arrived, and whether one
 * shipped only in part.
 */
public class ShippingStatusData {
    public int WaitingToShippingCount;
    public int ShippingFinishCount;
    public int ShippingArrivedCount;
    public boolean HasPartialShippingFinish;
}
