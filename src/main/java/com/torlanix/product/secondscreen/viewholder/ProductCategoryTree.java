package com.torlanix.product.secondscreen.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.event.LayoutIds;
import app.event.ViewIds;

/**
 * A view contain a TextView that shows the category of a product
 * 
 */
public class ProductCategoryTree extends FrameLayout {

	public TextView mTitleView;

	public ProductCategoryTree(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attaching to this view puts the inflated layout's children under this FrameLayout, so
		// the findViewById below can find the title.
		LayoutInflater.from(getContext()).inflate(
				LayoutIds.layout_product_category_tree, this, true);

		// If the layout lacks this id, mTitleView is null and setTitle throws on the first
		// non-empty title.
		mTitleView = (TextView) findViewById(ViewIds.layout_product_category_tree_title_textview);
	}

	/**
	 * Set the title of this view. An empty title leaves the current text
	 * unchanged.
	 * 
	 * @param title
	 *            text of the title
	 */
	public void setTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			mTitleView.setText(title);
		}
	}

}
