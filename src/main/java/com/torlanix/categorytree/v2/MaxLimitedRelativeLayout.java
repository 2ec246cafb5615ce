/*
 * A RelativeLayout whose height during measuring is capped at a pixel limit read from its XML
 * attributes.
 */
package com.torlanix.categorytree.v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.event.SquareImageViewStyleable;

public class MaxLimitedRelativeLayout extends RelativeLayout {

    public int maxHeight;

    public MaxLimitedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = this.getContext().obtainStyledAttributes(attrs, SquareImageViewStyleable.MaxLimitedRelativeLayout);
        // Defaults to 0 when the attribute is absent, which would cap any positive height to zero.
        maxHeight = array.getDimensionPixelSize(SquareImageViewStyleable.MaxLimitedRelativeLayout_maxHeight, 0);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size is lowered and the mode is kept. For example, AT_MOST 800 with maxHeight
        // 500 becomes AT_MOST 500, while 400 passes through unchanged.
        if (MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
