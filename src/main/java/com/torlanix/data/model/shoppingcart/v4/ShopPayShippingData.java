/*
 * Pairs the shop's pay type display settings with its shipping type display settings; the
 * constructor fills both lists and the getters hand them back unchanged.
 */
package com.torlanix.data.model.shoppingcart.v4;

import java.util.List;

/**
 * The shop's display settings for pay types and shipping types (promotion wording, colours,
 * images).
 */
public class ShopPayShippingData {
    private List<ShopPayTypeDisplaySettingDetail> ShopPayTypeDisplaySettingDetailList;
    private List<ShopShippingTypeDisplaySettingDetail> ShopShippingTypeDisplaySettingDetailList;

    /**
     * Stores the given list references without copying, so later changes to the caller's lists
     * show through the getters; null lists are accepted and returned as null.
     */
    public ShopPayShippingData(List<ShopPayTypeDisplaySettingDetail> shopPayTypeDisplaySettingDetailList,
                               List<ShopShippingTypeDisplaySettingDetail> shopShippingTypeDisplaySettingDetailList) {
        ShopPayTypeDisplaySettingDetailList = shopPayTypeDisplaySettingDetailList;
        ShopShippingTypeDisplaySettingDetailList = shopShippingTypeDisplaySettingDetailList;
    }

    public List<ShopPayTypeDisplaySettingDetail> getShopPayTypeDisplaySettingDetailList() {
        return ShopPayTypeDisplaySettingDetailList;
    }

    public List<ShopShippingTypeDisplaySettingDetail> getShopShippingTypeDisplaySettingDetailList() {
        return ShopShippingTypeDisplaySettingDetailList;
    }
}
