/*
 * An image view whose scale type and height can come from an ImageCustomSetting. setCustomSetting
 * applies the scale type at once and asks for a new layout. onMeasure then replaces the measured
 * height with the measured width times the setting's ratio.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import image.ImageCustomSetting;

/**
 * The product picture on product cards. An {@link ImageCustomSetting} sets its scale type and makes
 * its height the given multiple of its width.
 */
public class ProductInfoSmallImageView extends AppCompatImageView {

    @Nullable
    private ImageCustomSetting customSetting;

    public ProductInfoSmallImageView(Context context) {
        super(context);
    }

    public ProductInfoSmallImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductInfoSmallImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public ImageCustomSetting getCustomSetting() {
        return customSetting;
    }

    public void setCustomSetting(@Nullable ImageCustomSetting customSetting) {
        this.customSetting = customSetting;
        // A null setting or a null scale type leaves the current scale type as it is.
        if (customSetting != null && customSetting.getScaleType() != null) {
            setScaleType(customSetting.getScaleType());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first so the width is known. A width of 300 px with ratio 1.5 then
        // gives a height of 450 px, whatever height the parent allowed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Double ratio = customSetting != null ? customSetting.getHeightWidthRatio() : null;
        if (ratio != null) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) Math.round(width * ratio));
        }
    }
}
