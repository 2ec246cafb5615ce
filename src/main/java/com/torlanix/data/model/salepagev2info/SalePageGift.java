package com.torlanix.data.model.salepagev2info;

import java.io.Serializable;

/**
 * A gift given with a sale page; the page screen counts and lists them, each with its title,
 * picture and remaining stock.
 */
public class SalePageGift implements Serializable {
    public long Id;
    public String Title;
    public String PicUrl;
    public int Stock;
}
