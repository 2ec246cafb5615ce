package com.torlanix.data.model.salepage;

import java.io.Serializable;

/**
 * One picture of a sale page. PicUrl has no scheme or extension (callers add "https:" and
 * ".png"); SKUPropertyNameSet names the SKU the picture belongs to, empty for main pictures.
 */
public class SalePageImage implements Serializable {
    public String PicUrl = "";
    public String SKUPropertyNameSet = "";
}
