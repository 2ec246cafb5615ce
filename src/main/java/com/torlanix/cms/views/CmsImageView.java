package com.torlanix.cms.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A CMS picture as wide as its cell and as tall as the picture's shape asks: the percentage
 * (height over width) when set, else the ratio of picHeight to picWidth; with neither it measures
 * as a plain image view.
 */
public class CmsImageView extends AppCompatImageView {

    private int picWidth;
    private int picHeight;
    private Double percentage;

    public CmsImageView(Context context) {
        super(context);
    }

    public CmsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
        requestLayout();
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
        requestLayout();
    }

    public Double getPercentage() {
        return percentage;
    }

    public void setPercentage(Double percentage) {
        this.percentage = percentage;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Double ratio = percentage;
        if (ratio == null && picWidth > 0 && picHeight > 0) {
            ratio = (double) picHeight / picWidth;
        }
        if (ratio == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
