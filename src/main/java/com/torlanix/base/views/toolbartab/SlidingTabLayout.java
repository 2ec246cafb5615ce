package com.torlanix.base.views.toolbartab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip over a ViewPager: one tab per page, titled with the page title. By default the tabs
 * share the width; with {@link TabWidthMode#WrapWithMargin} each tab is as wide as its title and
 * has {@link #tabMargin} around it, and the strip scrolls when they do not fit. Set the mode and
 * margin before {@link #setViewPager}.
 */
public class SlidingTabLayout extends TabLayout {

    public enum TabWidthMode {
        WrapWithMargin
    }

    /** Space before and after each tab, in pixels. */
    public static class TabMargin {
        public final int start;
        public final int end;

        public TabMargin(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    @Nullable
    public TabWidthMode tabWidthMode;

    @Nullable
    public TabMargin tabMargin;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Makes one tab per page of the pager and keeps the selected tab and page in step. */
    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
        if (tabWidthMode == TabWidthMode.WrapWithMargin) {
            setTabMode(MODE_SCROLLABLE);
            setTabGravity(GRAVITY_START);
            if (tabMargin != null) {
                for (int i = 0; i < getTabCount(); i++) {
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) getTabViewAt(i).getLayoutParams();
                    params.setMarginStart(tabMargin.start);
                    params.setMarginEnd(tabMargin.end);
                }
                requestLayout();
            }
        }
    }

    /** The view of the tab at {@code position}. */
    public View getTabViewAt(int position) {
        return getTabAt(position).view;
    }
}
