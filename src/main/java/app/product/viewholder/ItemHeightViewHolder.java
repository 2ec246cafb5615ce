/*
 * Holder whose bind sets the row's height from the ItemHeightItem, with elevation raised in the
 * constructor.
 */
package app.product.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import adapter.BaseViewHolder;
import spaceritems.ItemHeightItem;

public class ItemHeightViewHolder extends BaseViewHolder {
	public ItemHeightViewHolder(View itemView) {
		super(itemView);
		ViewCompat.setElevation(itemView, 1.0f);
	}

	@Override
	public void bind(Object item, int position) {
		ItemHeightItem target = (ItemHeightItem) item;

		ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
		// With no layout params the height is left as is; setting the params again requests a new
		// layout.
		if (params != null) {
			params.height = target.height;
			this.itemView.setLayoutParams(params);
		}
	}
}
