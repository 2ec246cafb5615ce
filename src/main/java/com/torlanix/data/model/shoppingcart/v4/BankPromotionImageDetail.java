package com.torlanix.data.model.shoppingcart.v4;

/**
 * A pay type promotion image: the picture and where tapping it leads.
 */
public class BankPromotionImageDetail {
    private String ImagePath;
    private String LinkUrl;

    public String getImagePath() {
        return ImagePath;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
