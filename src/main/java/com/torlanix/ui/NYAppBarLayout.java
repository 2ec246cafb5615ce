/*
 * An AppBarLayout that installs an AppBarOutlineProvider built around itself as soon as it is
 * constructed.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import tracking.gaevents.AppBarOutlineProvider;

public class NYAppBarLayout extends AppBarLayout {

    public NYAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new AppBarOutlineProvider(this));
    }
}
