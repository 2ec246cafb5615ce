package app.shop.item;

import app.shop.layout.ItemData;

/** A product picture of a home section, drawn from its template. */
public class ProductImageItem extends HomeItem {
    public ItemData itemData;
}
