/*
 * Holder for blank spacer rows whose bind applies the SpacerItem's height to the row's layout
 * params.
 */
package app.product.viewholder;

import android.view.View;
import android.view.ViewGroup;

import adapter.BaseViewHolder;
import spaceritems.SpacerItem;

public class SpacerViewHolder extends BaseViewHolder {
	public SpacerViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bind(Object item, int position) {
		SpacerItem target = (SpacerItem) item;

		ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
		// Skipped when the view has no layout params.
		if (params != null) {
			params.height = target.height;
			this.itemView.setLayoutParams(params);
		}
	}
}
