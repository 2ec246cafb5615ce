/*
 * Custom LinearLayout that, when built from XML attributes, inflates the product delivery layout
 * into itself. It keeps the construction context and a reference to the inner LinearLayout with
 * the delivery layout id; that cast throws if the view is another type.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.event.LayoutIds;
import app.event.ViewIds;

public class ProductDeliveryLayout extends LinearLayout {

	public Context context;
	public LinearLayout deliveryLayout;

	public ProductDeliveryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		final LayoutInflater inflater = LayoutInflater.from(this.context);
		inflater.inflate(LayoutIds.product_delivery_layout, this);

		this.deliveryLayout = (LinearLayout) findViewById(ViewIds.product_delivery_layout);
	}
}
