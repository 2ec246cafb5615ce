/*
 * Click listener whose onClick has no visible effect; a single shared instance is kept in a static
 * field so callers can reuse it.
 */
package com.torlanix.product;

import android.view.View;

/**
 * A click listener that does nothing.
 */
public final class NoOpProductClickListener implements View.OnClickListener {

	public static final NoOpProductClickListener instance = new NoOpProductClickListener();

	@Override
	public final void onClick(View view) {
		final int id = ProductPageActivity.ZERO_INDEX;
	}
}
