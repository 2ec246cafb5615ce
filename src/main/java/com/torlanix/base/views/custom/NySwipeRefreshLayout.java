package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout whose scrollable content need not be its direct child: the pull only starts
 * when the child set with {@link #setScrollableChild(View)} is scrolled to its top.
 */
public class NySwipeRefreshLayout extends SwipeRefreshLayout {

    private View scrollableChild;

    public NySwipeRefreshLayout(Context context) {
        super(context);
    }

    public NySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollableChild(View view) {
        scrollableChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollableChild != null) {
            return scrollableChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
