package com.torlanix.data.model.apirequest;

/**
 * The request body (as JSON) that changes a cart item's quantity: shop, sale page, SKU, group,
 * quantity, and the optional type (e.g. PointsPay) with its id.
 */
public class ShoppingCartUpdateQtyValue {
    public int ShopId;
    public int SalePageId;
    public int SaleProductSKUId;
    public int SalePageGroupSeq;
    public int Qty;
    public String OptionalTypeDef;
    public int OptionalTypeId;
}
