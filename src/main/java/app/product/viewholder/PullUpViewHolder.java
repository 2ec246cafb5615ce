/*
 * Shows or hides the pull-up hint text according to the bound PullUpItem's visible flag.
 */
package app.product.viewholder;

import android.view.View;
import android.widget.TextView;

import adapter.BaseViewHolder;
import productitem.PullUpItem;
import app.event.ViewIds;

public class PullUpViewHolder extends BaseViewHolder {
	public TextView pullUpTextView;

	public PullUpViewHolder(View itemView) {
		super(itemView);

		// pull up text view
		this.pullUpTextView = itemView.findViewById(ViewIds.viewholder_product_please_pull_up_textview);
	}

	@Override
	public void bind(Object model, int position) {
		PullUpItem item = (PullUpItem) model;
		if (item.visible) {
			this.pullUpTextView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the hint's space, so the row's size doesn't change when the hint
			// hides.
			this.pullUpTextView.setVisibility(View.INVISIBLE);
		}
	}
}
