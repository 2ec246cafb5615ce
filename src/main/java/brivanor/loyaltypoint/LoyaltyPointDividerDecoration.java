/*
 * Adds one dp of empty space under every RecyclerView row, acting as a gap between items.
 */
package brivanor.loyaltypoint;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.event.AppContextHolder;
import display.DisplayUtils;

public class LoyaltyPointDividerDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // dp轉px
        int px = DisplayUtils.dpToPx(1.0F, AppContextHolder.getResources().getDisplayMetrics());
        // Only the bottom offset is set, so the last row also gets the gap and no row gets space
        // above it.
        outRect.set(0, 0, 0, px);
    }
}
