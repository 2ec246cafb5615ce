/*
 * Web activity that titles its toolbar with the shop-information string. Its three scale-gesture
 * callbacks are empty and do not call super, so the base class's handling of them never runs.
 */
package com.torlanix.web;

import android.view.ScaleGestureDetector;

import com.torlanix.product.productplus.TorlanixWebActivity;

import app.event.StringRes2;

public class ShopInformationWebActivity extends TorlanixWebActivity {

    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public void onScale(ScaleGestureDetector detector) {
    }

    @Override
    public void setActionBarTitle() {
        setToolbarTitle(StringRes2.shop_information);
    }
}
