/*
 * Inflates a gap row on the body background colour with a label. An optional boolean XML attribute
 * decides whether the label is shown.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.event.SquareImageViewStyleable;
import app.event.ColorResources;
import app.event.ViewIds;
import app.event.LayoutIds;

public class ProductSecondScreenGapView extends FrameLayout {

    public boolean showText = true;

    public ProductSecondScreenGapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_second_screen_gap, this, true);
        // label is declared below, but declaration order does not matter here; it is assigned
        // before any use.
        label = (TextView) this.findViewById(ViewIds.layout_second_gap_label);
        setBackgroundColor(getContext().getResources().getColor(ColorResources.bg_body));

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, SquareImageViewStyleable.NyProductGapView);
            // Field initialisers have already run, so showText holds true here and acts as the
            // default when the attribute is absent.
            showText = a.getBoolean(SquareImageViewStyleable.NyProductGapView_npgShowText, showText);
            a.recycle();
        }

        if (showText) {
            label.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the gap has the same height
            // either way.
            label.setVisibility(View.INVISIBLE);
        }

    }

    public TextView label;
}
