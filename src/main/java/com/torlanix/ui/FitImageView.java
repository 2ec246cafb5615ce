package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import display.DisplayUtils;

import app.event.AppContextHolder;

/**
 * An image view that derives a missing dimension from the drawable's aspect
 * ratio; a derived height is capped at 400dp.
 */
public class FitImageView extends ImageView {

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != getDrawable()) {
            // Sizes are read whatever the spec mode, so any dimension whose size is 0 counts as
            // missing.
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            final int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (height == 0 && width == 0) {
                // Don't know what to do if we have both a zero width and a zero
                // height.
                setMeasuredDimension(width, height);
            } else if (height == 0) {
                // Height follows the drawable's aspect ratio, using integer division. A 200x100
                // drawable at width 1080 gives 540, which is then capped at 400dp in pixels.
                final int actualHeight = getDrawable().getIntrinsicHeight() * width
                        / getDrawable().getIntrinsicWidth();
                setMeasuredDimension(width, Math.min(DisplayUtils.dpToPx(400.0F,
                        AppContextHolder.getAppResources().getDisplayMetrics()), actualHeight));
            } else if (width == 0) {
                // A derived width is not capped.
                final int actualWidth = getDrawable().getIntrinsicWidth() * height
                        / getDrawable().getIntrinsicHeight();
                setMeasuredDimension(actualWidth, height);
            } else {
                setMeasuredDimension(width, height);
            }
        }
    }
}
