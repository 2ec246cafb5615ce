package com.torlanix.data.model.brivanor;

/** The member's order shipping counts reply. */
public class ShippingStatus {
    public ShippingStatusData Data;
}
