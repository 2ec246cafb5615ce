package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page list: it keeps its total vertical scroll offset and the last measured height
 * of the image pager row, and passes every scroll on to {@link #scrollListeners} in order.
 */
public class ProductRecyclerView extends RecyclerView {

    /** Called on every scroll of the list, after the scroll offset is updated. */
    public interface OnScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public final List<OnScrollListener> scrollListeners = new ArrayList<>();
    /** Last measured height of the image pager, used while the pager row is off screen. */
    public int viewPagerHeight;
    private int computedScrollY;

    public ProductRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        computedScrollY += dy;
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrolled(this, dx, dy);
        }
    }

    public int getComputedScrollY() {
        return computedScrollY;
    }

    public void setComputedScrollY(int computedScrollY) {
        this.computedScrollY = computedScrollY;
    }

    public int getViewPagerCacheHeight() {
        return viewPagerHeight;
    }
}
