package com.torlanix.data.model.shopapp;

/**
 * Reply to a shop static setting lookup by group name and key (Gson): the setting's value.
 */
public class ShopStaticSettingByGroupNameKeyResponse {
    public Data data;

    /** The looked-up setting. */
    public static class Data {
        public String value;
    }
}
