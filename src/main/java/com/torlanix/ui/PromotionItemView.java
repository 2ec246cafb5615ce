/*
 * Builds one promotion list cell. The constructor inflates the item layout into this
 * RelativeLayout and caches its child views, and setData fills those views from a SalePageShort
 * and wires the clicks. A click on the image pager or on the cell posts a TelreMexClickEvent on
 * the default EventBus, built from the listener given to setAddShoppingCartListener. That listener
 * is read when the click happens, so it may be set before or after setData.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.event.ColorResources;
import app.event.LayoutIds;
import app.event.ViewIds;

import display.DisplayUtils;
import theme.ThemeManager;

import cart.AddCartListener;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.TelreMexClickEvent;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Objects;

import common.PriceDisplay;

import promotionlist.PromotionAdapter;
import promotionlist.PromotionCartListener;

import tracking.gaevents.AddCartMode;

public class PromotionItemView extends RelativeLayout {

    public View rootView;
    public View mustBuyLine;
    public ProductImagePagerView imagePager;
    public TextView titleView;
    public TextView priceView;
    public TextView suggestPriceView;
    public AddShoppingCartButton addCartButton;
    public AddCartListener addCartListener;

    public PromotionItemView(Context context) {
        super(context);

        // Opaque white background; ViewCompat.setElevation takes pixels, so the elevation is 1px
        // whatever the screen density.
        setBackgroundColor(0xffffffff);
        ViewCompat.setElevation(this, 1);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns the root it was given, so rootView is this view
        // itself and the click listener set on it later covers the whole cell.
        rootView = inflater.inflate(LayoutIds.promotion_item_layout, this, true);

        mustBuyLine = rootView.findViewById(ViewIds.must_buy_item_line);
        imagePager = rootView.findViewById(ViewIds.promotion_item_pic);
        titleView = rootView.findViewById(ViewIds.promotion_item_title);
        priceView = rootView.findViewById(ViewIds.promotion_item_price);
        suggestPriceView = rootView.findViewById(ViewIds.promotion_item_suggest_price);
        // Ors the strike-through flag into the existing paint flags, so the suggested price is
        // always crossed out and the other flags stay as they were.
        suggestPriceView.setPaintFlags(suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        addCartButton = rootView.findViewById(ViewIds.promotion_item_add_shopping_cart);
    }


    public View getImagePagerView() {
        return imagePager;
    }

    public void setAddShoppingCartBtnMode(AddCartMode addCartButtonMode) {
        addCartButton.setMode(addCartButtonMode);
    }

    public void setAddShoppingCartListener(AddCartListener listener) {
        this.addCartListener = listener;
    }

    /**
     * Safe to call again when the cell is reused: each call rebuilds the price helper, the button
     * background and both click listeners, replacing those from the previous item.
     */
    public void setData(SalePageShort item) {
        // image
        imagePager.setImageUrls(Arrays.asList(item.PicList));

        // title
        titleView.setText(item.Title);

        // price
        PriceDisplay priceDisplayHelper = new PriceDisplay(priceView, suggestPriceView);
        // PriceDisplay writes the price and the suggested price into the two text views; its third
        // argument is passed as null.
        priceDisplayHelper.showPrice(item.Price, item.SuggestPrice, null);

        //add to cart button
        addCartButton.setTextColor(ThemeManager.getInstance().resolveColor(ContextCompat.getColor(getContext(), ColorResources.font_item_addtobuy)));
        // Outlined button look: white fill, a 1dp stroke in the same theme-resolved color as the
        // button text, and 5dp rounded corners, with dp converted through the current display
        // metrics.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#ffffff"));
        drawable.setStroke(DisplayUtils.dpToPx(1, getResources().getDisplayMetrics()), ThemeManager.getInstance().resolveColor(getResources().getColor(ColorResources.font_item_addtobuy)));
        drawable.setCornerRadius(DisplayUtils.dpToPx(5, getResources().getDisplayMetrics()));
        addCartButton.setBackground(drawable);
        addCartButton.setSalePageId(item.SalePageId);
        addCartButton.setFocusable(false);
        // The tag carries the bound item, so code that holds only the button can still reach it.
        addCartButton.setTag(item);
        addCartButton.setSalePageId(item.SalePageId);
        addCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.AddToCartListener() {
            @Override
            public void onError(ReturnCode returnCode) {
                if (addCartListener != null) {
                    Objects.requireNonNull(addCartListener);
                }
            }
        });

        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored listener must be a PromotionCartListener or the cast throws
                // ClassCastException. The event takes the item and the image pager from that
                // listener's holder, plus its extra value, rather than from this view's own data.
                if (addCartListener != null) {
                    PromotionCartListener cartListener = (PromotionCartListener) addCartListener;
                    Objects.requireNonNull(cartListener);
                    PromotionAdapter.ViewHolder holder = cartListener.holder;
                    EventBus.getDefault().post(new TelreMexClickEvent(holder.item,
                            holder.promotionItemView.getImagePagerView(), cartListener.extra));
                }
            }
        };

        imagePager.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);
    }
}
