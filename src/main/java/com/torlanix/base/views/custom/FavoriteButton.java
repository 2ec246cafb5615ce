package com.torlanix.base.views.custom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.resources.DrawableIds;
import com.torlanix.trace.TraceSalePageHelper;
import theme.ThemeKeys;

/**
 * The heart on product cards and the product page that adds a sale page to the wish list or takes
 * it off. A tap flips the state (the heart is drawn in the theme colour while on the list), asks the
 * server to add or remove the favourite, logs the change to Firebase Analytics with the product info
 * and where the button was shown, and tells the {@link ExternalClickListener} if one is set.
 */
public class FavoriteButton extends AppCompatImageView {

    /** Told after a tap has changed the state. */
    public interface ExternalClickListener {
        void onFavoriteClick(FavoriteButton button, boolean isFavorite);
    }

    private int salePageId;
    private boolean favorite;
    @Nullable
    private Object product;
    @Nullable
    private String title;
    private double price;
    @Nullable
    private String categoryName;
    @Nullable
    private String imageUrl;
    @Nullable
    private String fromValueTag;
    @Nullable
    private String fromValueName;
    @Nullable
    private String from;
    @Nullable
    private String viewType;
    @Nullable
    private ExternalClickListener externalClickListener;

    public FavoriteButton(Context context) {
        this(context, null);
    }

    public FavoriteButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(DrawableIds.ic_icon_common_heart);
        setOnClickListener(v -> handleClick());
    }

    /** The sale page this button adds or removes, and whether it is on the wish list now. */
    public void bindSalePage(int salePageId, boolean isFavorite) {
        this.salePageId = salePageId;
        setFavorite(isFavorite);
    }

    public void setPageId(int salePageId) {
        this.salePageId = salePageId;
    }

    /** The product shown with this button. */
    public void setProduct(@Nullable Object product) {
        this.product = product;
    }

    /** Title and price of the product, and the tag and name of the list it is shown in, for tracking. */
    public void setProductInfo(String title, double price, @Nullable String fromValueTag, @Nullable String fromValueName) {
        this.title = title;
        this.price = price;
        this.fromValueTag = fromValueTag;
        this.fromValueName = fromValueName;
    }

    /** Title, price, category and image of the sale page, for tracking. */
    public void setSalePageInfo(String title, double price, @Nullable String categoryName, @Nullable String imageUrl) {
        this.title = title;
        this.price = price;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
    }

    /** The screen the button is on, for tracking. */
    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    @Nullable
    public String getViewType() {
        return viewType;
    }

    /** The kind of view the button is in, for tracking. */
    public void setViewType(@Nullable String viewType) {
        this.viewType = viewType;
    }

    public void setOnExternalClickListener(@Nullable ExternalClickListener listener) {
        externalClickListener = listener;
    }

    /** Flips the state between on and off the wish list. */
    public void toggle() {
        setFavorite(!favorite);
    }

    /** What a tap does: flips the state, adds or removes the favourite, logs it and tells the external listener. */
    public void handleClick() {
        toggle();
        TraceSalePageHelper.setFavorite(salePageId, favorite, from);
        trackFavorite();
        if (externalClickListener != null) {
            externalClickListener.onFavoriteClick(this, favorite);
        }
    }

    private void setFavorite(boolean isFavorite) {
        favorite = isFavorite;
        setSelected(isFavorite);
        if (isFavorite) {
            setColorFilter(ThemeKeys.themeColor());
        } else {
            clearColorFilter();
        }
    }

    private void trackFavorite() {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(salePageId));
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        params.putDouble(FirebaseAnalytics.Param.PRICE, price);
        if (categoryName != null) {
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName);
        }
        if (imageUrl != null) {
            params.putString("image_url", imageUrl);
        }
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, fromValueTag);
        params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, fromValueName);
        params.putString("view_from", from);
        params.putString("view_type", viewType);
        FirebaseAnalytics.getInstance(getContext())
                .logEvent(favorite ? FirebaseAnalytics.Event.ADD_TO_WISHLIST : "remove_from_wishlist", params);
    }
}
