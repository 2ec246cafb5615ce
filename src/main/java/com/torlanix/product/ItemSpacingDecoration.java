/*
 * Gives each RecyclerView item a left, top and right gap taken from the ProductAdapter's
 * per-position spacing list. An item gets no gap when the adapter is not a ProductAdapter or the
 * list has no entry at its position.
 */
package com.torlanix.product;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item 的左、上、右間隔
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        ProductAdapter adapter = (parent.getAdapter() instanceof ProductAdapter) ?
                (ProductAdapter) parent.getAdapter() : null;

        if (adapter == null) {
            return;
        }

        int position = parent.getLayoutManager().getPosition(view);

        ProductAdapter.Spacing spacingModel = (adapter != null && adapter.spacings != null) && position < adapter
                .spacings.size() ?
                (ProductAdapter.Spacing) adapter.spacings.get(position) :
                null;

        if (spacingModel != null) {
            outRect.left = spacingModel.left;
            outRect.top = spacingModel.top;
            outRect.right = spacingModel.right;
            // Bottom is forced to zero, so the vertical gap between rows comes only from each
            // item's top value.
            outRect.bottom = 0;
        }
    }
}
