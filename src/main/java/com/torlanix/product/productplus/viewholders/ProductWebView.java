/*
 * A WebView whose zoom, layout and animation-end overrides only call through to WebView and return
 * its results unchanged, so it behaves like a plain WebView.
 */
package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProductWebView extends WebView {

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean zoomIn() {
        // Returns WebView's own result, which reports whether the zoom step was applied.
        boolean result = super.zoomIn();
        return result;
    }

    @Override
    public boolean zoomOut() {
        boolean result = super.zoomOut();
        return result;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
    }
}
