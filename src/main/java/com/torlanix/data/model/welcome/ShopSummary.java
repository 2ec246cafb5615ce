package com.torlanix.data.model.welcome;

/** The shop in short: its name and how many sale pages it lists. */
public class ShopSummary {
    public String ShopName;
    public int SalePageCount;
}
