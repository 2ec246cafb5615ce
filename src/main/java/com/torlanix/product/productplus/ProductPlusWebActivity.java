/*
 * Product-plus web page screen. It supplies the toolbar title and leaves the pinch callbacks
 * forwarded by the web view empty. It also reports a tracked screen view each time the activity
 * starts.
 */
package com.torlanix.product.productplus;

import android.view.ScaleGestureDetector;

import app.event.StringRes2;

public class ProductPlusWebActivity extends TorlanixWebActivity {

    @Override
    public void setActionBarTitle() {
        setToolbarTitle(getString(StringRes2.product_plus_web_actionbar_title));
    }

    /**
     * Pinches still drive the zoom-button fade inside the web view; this screen adds nothing on
     * top of that.
     */
    @Override
    public void onScale(ScaleGestureDetector detector) { }

    @Override
    public void onScaleBegin(ScaleGestureDetector detector) { }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) { }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen is tracked again.
        trackScreen(getString(StringRes2.product_plus_ga_screen_html));
    }
}
