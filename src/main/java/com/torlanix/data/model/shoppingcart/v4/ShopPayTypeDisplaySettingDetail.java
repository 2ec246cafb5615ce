package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * How the shop promotes one pay type: the pay type it is for, the promotion texts, their colour,
 * a link and promotion images.
 */
public class ShopPayTypeDisplaySettingDetail {
    private String PayTypeDef;
    private List<String> DisplayText;
    private String ColorCode;
    private String LinkUrl;
    private List<BankPromotionImageDetail> Images;
    private TorlanixDate DisplayEndDateTime;

    public String getPayTypeDef() {
        return PayTypeDef;
    }

    public List<String> getDisplayText() {
        return DisplayText;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public TorlanixDate getDisplayEndDateTime() {
        return DisplayEndDateTime;
    }

    public List<BankPromotionImageDetail> getImages() {
        return Images;
    }
}
