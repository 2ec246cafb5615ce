package home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

/**
 * Spacing of the home page: the sections listed in {@link #headers} get a gap above them, those in
 * {@link #footers} a gap below. The page clears both lists before every render.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    /** Adapter positions of the sections a gap applies to. */
    public static class Positions {
        public final List<Integer> items = new ArrayList<>();
    }

    public final Positions headers = new Positions();
    public final Positions footers = new Positions();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int gap = DisplayUtils.dpToPx(8.0F, view.getResources().getDisplayMetrics());
        if (headers.items.contains(position)) {
            outRect.top = gap;
        }
        if (footers.items.contains(position)) {
            outRect.bottom = gap;
        }
    }
}
