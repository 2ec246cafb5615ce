/*
 * Inflates a row showing a text label with the icon_audio icon before it, and colours the text,
 * icon and background from the shared ThemeManager when the view is built.
 */
package com.torlanix.product.firstscreen.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import theme.ThemeManager;
import theme.ThemeDrawables;

import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

/**
 * 商品影片
 *
 */
public class ProductYoutubeLayout extends FrameLayout {
    public TextView textView;

    public ProductYoutubeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_youtube, this, true);

        // In the layout editor the theme setup is skipped, so textView stays null there and only
        // the inflated layout is shown.
        if (isInEditMode()) {
            return;
        }

        textView = findViewById(ViewIds.layout_product_youtube_textview);
        textView.setTextColor(ThemeManager.getInstance().getTextColor());
        // The icon is tinted with the same text colour as the label so the two match. It goes in
        // the left compound slot at its intrinsic size.
        StateListDrawable iconDrawable = ThemeDrawables.getIconDrawable(getContext(), StringRes2
                .icon_audio, ThemeManager.getInstance().getTextColor());
        textView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        this.setBackground(ThemeManager.getInstance().getBackgroundDrawable(getContext()));

    }
}
