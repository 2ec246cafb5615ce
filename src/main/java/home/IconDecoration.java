package home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

/**
 * Spacing of the home page's icon rows: each row runs from its first to its second icon section,
 * and the sections inside a row get a gap on both sides. A slot still holding -1 is unset.
 */
public class IconDecoration extends RecyclerView.ItemDecoration {

    public final List<IconRow> icons = new ArrayList<>();

    /** One end of a row: the section's adapter index and view type. */
    public static class Icon {
        public int index = -1;
        public int type = -1;
    }

    public class IconRow {
        public final Icon first = new Icon();
        public final Icon second = new Icon();
    }

    public void addRow(IconRow row) {
        icons.add(row);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        for (IconRow row : icons) {
            if (row.first.index != -1 && position >= row.first.index && position <= row.second.index) {
                int gap = DisplayUtils.dpToPx(8.0F, view.getResources().getDisplayMetrics());
                outRect.left = gap;
                outRect.right = gap;
                return;
            }
        }
    }
}
