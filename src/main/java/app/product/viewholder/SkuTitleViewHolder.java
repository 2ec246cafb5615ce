/*
 * Holder for the SKU title row: the constructor finds the title view and raises the row's
 * elevation, and bind only sets that view's enabled state from SkuTitleItem; it sets no text.
 */
package app.product.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import adapter.BaseViewHolder;
import productitem.SkuTitleItem;
import app.event.ViewIds;

public class SkuTitleViewHolder extends BaseViewHolder {
	public TextView skuTitleView;

	public SkuTitleViewHolder(View itemView) {
		super(itemView);
		ViewCompat.setElevation(itemView, 1.0f);
		this.skuTitleView = itemView.findViewById(ViewIds.viewholder_product_sku_title_textview);
	}

	@Override
	public void bind(Object item, int position) {
		SkuTitleItem target = (SkuTitleItem) item;
		this.skuTitleView.setEnabled(target.enabled);
	}
}
