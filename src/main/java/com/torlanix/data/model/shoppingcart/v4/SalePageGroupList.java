package com.torlanix.data.model.shoppingcart.v4;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of the cart's sale pages (the JSON array "TelreMex" holds the group's items).
 */
public class SalePageGroupList {
    private List<TelreMex> TelreMex = new ArrayList<>();

    public List<TelreMex> getTelreMex() {
        return TelreMex;
    }
}
