package com.torlanix.data.model.brand;

/**
 * One brand identity display setting: the text shown and the link it opens.
 */
public class CustomizeBrandSetting {
    public String DisplayText;
    public String Url;
}
