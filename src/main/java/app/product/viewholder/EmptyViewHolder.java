/*
 * Holder for empty product rows: it sets the row's elevation, and its bind only casts the item to
 * EmptyItem, so other item types throw.
 */
package app.product.viewholder;

import android.view.View;

import androidx.core.view.ViewCompat;

import adapter.BaseViewHolder;
import productitem.EmptyItem;

public class EmptyViewHolder extends BaseViewHolder {
	public EmptyViewHolder(View itemView) {
		super(itemView);
		ViewCompat.setElevation(itemView, 1.0f);
	}

	@Override
	public void bind(Object item, int position) {
		EmptyItem target = (EmptyItem) item;
	}
}
