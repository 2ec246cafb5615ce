package com.torlanix.event.salepagelistevent;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.salepage.SalePageShort;

/**
 * Posted on the event bus when a sale page of a list is tapped: the sale page, the card's picture
 * pager (for a shared-element transition) and whatever extra the list attached.
 */
public class TelreMexClickEvent {

    private final SalePageShort salePageShort;
    private final ProductImagePagerView imagePagerView;
    private final Object extra;

    public TelreMexClickEvent(SalePageShort salePageShort, ProductImagePagerView imagePagerView, Object extra) {
        this.salePageShort = salePageShort;
        this.imagePagerView = imagePagerView;
        this.extra = extra;
    }

    public SalePageShort getSalePageShort() {
        return salePageShort;
    }

    public ProductImagePagerView getImagePagerView() {
        return imagePagerView;
    }

    public Object getExtra() {
        return extra;
    }
}
