/*
 * Wraps an inflated layout holding one label TextView and forwards text, given as a string
 * resource id or as a CharSequence, to that label.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.event.LayoutIds;
import app.event.ViewIds;

public class ProductDottedTextView extends FrameLayout {

    public TextView mLabelView;

    public ProductDottedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_product_dotted_textview, this, true);
        // The layout is attached to this FrameLayout, so the label is found among its children; if
        // the id is missing, mLabelView stays null and both setText overloads throw.
        mLabelView = findViewById(ViewIds.layout_dotted_textview_label_textview);
    }

    public void setText(@StringRes int id) {
        mLabelView.setText(id);
    }

    public void setText(@NonNull CharSequence text) {
        mLabelView.setText(text);
    }
}
