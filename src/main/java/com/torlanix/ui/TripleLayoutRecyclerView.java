/*
 * RecyclerView that registers a ScrollListener on itself when constructed and keeps a TabBarHolder
 * for the tab bar passed to setTabBar. When given a GridLayoutManager, it stores the span count in
 * viewSpan and installs a span lookup that makes a header at position 0 fill the whole row when
 * hasHeaderPicture is set.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tabbar.TabBarHolder;

import tracking.gaevents.ScrollListener;

public class TripleLayoutRecyclerView extends RecyclerView {

    public TabBarHolder tabBarHolder;

    public int viewSpan;
    //最上方是否有banner / header
    public boolean hasHeaderPicture = false;

    public TripleLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabBarHolder = new TabBarHolder();
        OnScrollListener scrollHelper = new ScrollListener(this);
        setOnScrollListener(scrollHelper);
    }

    public void setHasHeaderPicture(boolean hasHeaderPicture) {
        this.hasHeaderPicture = hasHeaderPicture;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
            // Replaces any viewSpan set earlier, so setViewSpan only takes effect when it is
            // called after setLayoutManager.
            viewSpan = gridLayoutManager.getSpanCount();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    /**
                     * header在巿司设定中他会是全幅，
                     * 若position=0并且 hasHeaderPicture表示是header
                     */
                    if (hasHeaderPicture && position == 0) {
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount();

                    } else {

                        // Non-header items take spanCount - viewSpan + 1 spans. Right after
                        // setLayoutManager, viewSpan equals spanCount, so each item takes 1 span;
                        // with 2 spans and setViewSpan(1), each item takes 2 spans, a full row.
                        return ((GridLayoutManager) getLayoutManager()).getSpanCount() - viewSpan + 1;
                    }
                }
            });
        }
    }


    public void setTabBar(LinearLayout tabBar) {
        this.tabBarHolder.tabBar = tabBar;
    }

    public void setViewSpan(int viewSpan) {
        this.viewSpan = viewSpan;
    }

}
