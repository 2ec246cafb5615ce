package com.torlanix.data.model.welcome;

/**
 * The shop's localize setting: its language and currency codes (e.g. "zh-TW", "TWD").
 */
public class ShopLocalize {
    public String Language;
    public String Currency;
}
