package com.torlanix.data.model.salepage;

import java.io.Serializable;

/**
 * One shipping way offered by a sale page: the shop's shipping id, its display text, the
 * shipping profile type and the fee type.
 */
public class SalePageShippingType implements Serializable {
    public int Id;
    public String DisplayString = "";
    public String ShippingProfileTypeDef = "";
    public String FeeTypeDef = "";
}
