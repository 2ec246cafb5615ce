/*
 * Adds spacing around reward point circles in a RecyclerView: 10dp on every side, widened to 16dp
 * at some rows and columns chosen from the adapter position.
 */
package app.reward.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.brivono.DimensUtil;

public class RewardItemDecoration extends RecyclerView.ItemDecoration {

	public int spacing = DimensUtil.dpToPx(10f);
	public int edgeSpacing = DimensUtil.dpToPx(16f);

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Rows held by any other holder type keep zero offsets.
		if (!(parent.getChildViewHolder(view) instanceof RewardViewHolder.PointViewHolder)) {
			return;
		}
		int position = parent.getChildPosition(view);

		outRect.set(spacing, spacing, spacing, spacing);

		// Example: position 5 gets a 16dp top and, since 5 % 5 is 0, a 16dp right; position 6 gets
		// a 10dp top and, in column 1, a 16dp left.
		if (position <= 5) {
			outRect.top = edgeSpacing;
		}
		else if (position >= 46) {
			outRect.bottom = edgeSpacing;
		}

		int col = position % 5;
		if (col == 0) {
			// right
			outRect.right = edgeSpacing;
		} else if (col == 1) {
			// left
			outRect.left = edgeSpacing;
		}
	}
}
