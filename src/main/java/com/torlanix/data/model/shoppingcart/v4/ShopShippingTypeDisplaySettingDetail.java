package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * How the shop promotes one shipping type (by shop shipping type id): the texts and their colour.
 */
public class ShopShippingTypeDisplaySettingDetail {
    private Integer ShopShippingTypeId;
    private List<String> DisplayText;
    private String ColorCode;
    private TorlanixDate DisplayEndDateTime;

    public Integer getShopShippingTypeId() {
        return ShopShippingTypeId;
    }

    public List<String> getDisplayText() {
        return DisplayText;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public TorlanixDate getDisplayEndDateTime() {
        return DisplayEndDateTime;
    }
}
