package com.torlanix.data.model.shopapp;

/**
 * Whether the shop's app is enabled.
 */
public class ShopStatus {
    public boolean IsEnable;
}
