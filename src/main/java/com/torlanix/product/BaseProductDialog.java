package com.torlanix.product;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A product page panel shown as a dialog over the page (the delivery and payment panel): the
 * caller sets its content view; it has no title bar.
 */
public class BaseProductDialog extends Dialog {
    public BaseProductDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
