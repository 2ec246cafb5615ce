/*
 * Frame container for the product page's bottom actions. It inflates its own button layout, then
 * passes sale page data, the optional regular order and the hidden and shared flags on to an
 * optional bottom button bar and an optional add-to-cart button. Each method checks its target for
 * null first, so calls made while a field is unassigned do nothing.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.ProductBottomButton;

import app.event.LayoutIds;

/**
 * Product page bottom button
 */
public class ProductPageBottomButton extends FrameLayout {

    /**
     * Holds the cart and buy-now buttons that setSalePage fills; every method checks it for null
     * before use.
     */
    @Nullable
    public ProductBottomButton bottomButton;
    /**
     * Only this button receives the callback passed to setSalePage.
     */
    @Nullable
    public ShoppingCartAddShoppingCartBtn addToCartButton;

    public ProductPageBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToRoot true, so the layout's views become direct children of this
        // frame.
        LayoutInflater.from(this.getContext()).inflate(LayoutIds.layout_product_bottom_button, this, true);
    }

    /**
     * The cart and buy-now buttons get the same wrapper and regular order, and the bar also keeps
     * the wrapper in its salePage field.
     */
    public void setSalePage(SalePageWrapper salepage, @Nullable SalePageRegularOrder regularOrder,
                            ShoppingCartAddShoppingCartBtn.Callback callback) {
        if (this.bottomButton != null) {
            this.bottomButton.shoppingCartButton.setSalePageWrapper(salepage);
            this.bottomButton.shoppingCartButton.setSalePageRegularOrder(regularOrder);
            this.bottomButton.buyNowButton.setSalePageWrapper(salepage);
            this.bottomButton.buyNowButton.setSalePageRegularOrder(regularOrder);
            this.bottomButton.salePage = salepage;
        }

        if (this.addToCartButton != null) {
            this.addToCartButton.bind(salepage, regularOrder, callback);
        }
    }

    public void setIsHiddenSalePage(boolean flag) {
        if (this.bottomButton != null) {
            this.bottomButton.setIsHiddenSalePage(flag);
        }
    }

    /**
     * @param isShared true 亦或 false
     */
    public void setIsShared(boolean isShared) {
        if (this.bottomButton != null) {
            this.bottomButton.setIsShare(isShared);
        }
    }
}
