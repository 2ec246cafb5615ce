/*
 * Empty-state view built on BaseEmptyView that overrides getGlobalStyleColor to return the theme
 * color from ThemeKeys.
 */
package com.torlanix.views;

import android.content.Context;
import android.util.AttributeSet;

import theme.ThemeKeys;

import emptyview.BaseEmptyView;

public class TorlanixEmptyView extends BaseEmptyView {
    @Override
    public int getGlobalStyleColor() {
        return ThemeKeys.getThemeColor();
    }

    public TorlanixEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
