/*
 * Holder whose whole row view is a TextView showing the TextItem's text.
 */
package app.product.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import adapter.BaseViewHolder;
import productitem.TextItem;

/**
 * VH for text item.
 */
public class TextViewHolder extends BaseViewHolder {
	public TextView textView;

	public TextViewHolder(View itemView) {
		super(itemView);
		ViewCompat.setElevation(itemView, 1.0f);
		// The item view itself is cast, so the inflated root must be a TextView or construction
		// throws.
		this.textView = (TextView) itemView;
	}

	@Override
	public void bind(Object item, int position) {
		TextItem target = (TextItem) item;
		this.textView.setText(target.text);
	}
}
