package app.shop.item;

import app.shop.layout.ItemData;

/** An image entry of a home section: its place in the section and its template. */
public class ImageItem extends HomeItem {
    public int index;
    public ItemData itemData;
}
