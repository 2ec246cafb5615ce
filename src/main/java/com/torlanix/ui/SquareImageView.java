/*
 * Image view that forces a square size after normal measurement by copying one measured side onto
 * the other, with the accordingTo attribute choosing which side.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.event.SquareImageViewStyleable;

public class SquareImageView extends AppCompatImageView {

    /**
     * 0, the default when the attribute is absent, squares the view to its width; 1 squares it to
     * its height; any other value keeps the measured size.
     */
    public int mode = 0;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, SquareImageViewStyleable.SquareImageView, 0, 0);

        if (ta.hasValue(SquareImageViewStyleable.SquareImageView_accordingTo)) {
            mode = ta.getInt(SquareImageViewStyleable.SquareImageView_accordingTo, 0);
        }

        //你必須記得回收掉TypedArray
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.mode == 0) {
            int sameWidth = getMeasuredWidth();
            setMeasuredDimension(sameWidth, sameWidth);
        } else if (this.mode == 1) {
            int sameHeight = getMeasuredHeight();
            setMeasuredDimension(sameHeight, sameHeight);
        }
    }
}
