/*
 * Read-only holder for one pay type promotion image: private fields with getters only and no
 * constructor or setters, so its values arrive only through reflection-based deserialization.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A pay type promotion image: the picture and where tapping it leads.
 */
public class BankPromotionImageDetail {
    private String ImagePath;
    private String LinkUrl;
    /**
     * Bounds of the image's display window; either may be null.
     */
    private TorlanixDate DisplayStartDateTime;
    private TorlanixDate DisplayEndDateTime;

    public String getImagePath() {
        return ImagePath;
    }

    public TorlanixDate getDisplayStartDateTime() {
        return DisplayStartDateTime;
    }

    public TorlanixDate getDisplayEndDateTime() {
        return DisplayEndDateTime;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
