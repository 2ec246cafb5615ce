package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The check box of the cart's loyalty point rows (redeem all points / redeem an amount); its
 * users read and set the checked state and listen for changes.
 */
public class TextIconCheckBox extends AppCompatCheckBox {

    public TextIconCheckBox(Context context) {
        super(context);
    }

    public TextIconCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextIconCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
