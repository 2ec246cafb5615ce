package com.torlanix.data.model.brivanor;

/** The shop's member settings reply; Data names the location member binding button. */
public class VipShopInfo {
    private String ReturnCode;
    private ShopInfo Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ShopInfo getDatum() {
        return Data;
    }

    /** The shop's member settings: the text of the location member binding button. */
    public static class ShopInfo {
        private String LocationBindingButtonName;

        public String getLocationBindingButtonName() {
            return LocationBindingButtonName;
        }
    }
}
