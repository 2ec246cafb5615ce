/*
 * Builds a small tag label from an inflated layout, gives it 4 dp of padding, then styles it
 * either through the custom theme or with a drawn frame. Under the default theme it draws a 1 dp
 * border with 2 dp rounded corners, in colors that ThemeManager may replace.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.config.CmsConfig;

import display.DisplayUtils;
import theme.ThemeManager;

import app.event.ColorResources;
import app.event.LayoutIds;
import app.event.ViewIds;

import display.DensityUtils;

public class ProductSmallTagView extends FrameLayout {

    public TextView mTagTextView;

    public ProductSmallTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself, so the lookup searches this view's children.
        View tagView = inflater.inflate(LayoutIds.layout_product_small_tag_textview, this);
        mTagTextView = tagView.findViewById(ViewIds.layout_product_small_tag_textview_textview);

        int dpSize = 4;

        int padding = DensityUtils.dpToPx(context, dpSize);
        // The bottom value starts from the same 4 dp but goes through a different helper than the
        // other three sides.
        int bottomPadding = DisplayUtils.toPixelSize((float) dpSize, context.getResources().getDisplayMetrics());

        mTagTextView.setPadding(padding, padding, padding, bottomPadding);

        // When the CMS config reports a custom theme, the whole style comes from ThemeManager, and
        // none of the fallback colors or the drawable below are applied.
        if (CmsConfig.getInstance().hasCustomTheme()) {
            ThemeManager.getInstance().applySecondaryTagStyle(mTagTextView);
        } else {
            int borderSize = 1;
            int borderPadding = DensityUtils.dpToPx(context, borderSize);
            // Each default color is passed through ThemeManager, which returns the color to use;
            // the border and text colors start from color resources and the fill starts from
            // white.
            int borderColor = ThemeManager.getInstance().resolveTagColor(context.getResources().getColor(ColorResources.bg_secondary_tag_frame));
            int backgroundColor = ThemeManager.getInstance().resolveTagColor(Color.WHITE);
            int fontColor = ThemeManager.getInstance().resolveTagTextColor(context.getResources().getColor(ColorResources.font_secondary_tag));
            float fallbackRadius = DisplayUtils.toPixelSize((float) 2, context.getResources().getDisplayMetrics());

            GradientDrawable gradientDrawable = new GradientDrawable();
            // GradientDrawable takes the stroke width in pixels, hence the 1 dp conversion above;
            // setting this drawable replaces any background the layout gave the TextView.
            gradientDrawable.setStroke(borderPadding, borderColor);
            gradientDrawable.setColor(backgroundColor);
            gradientDrawable.setCornerRadius(fallbackRadius);
            mTagTextView.setTextColor(fontColor);
            mTagTextView.setBackground(gradientDrawable);
        }
    }

    public void setText(CharSequence tagText) {
        this.mTagTextView.setText(tagText);
    }

    public void setText(@StringRes int stringRes) {
        this.mTagTextView.setText(stringRes);
    }
}
