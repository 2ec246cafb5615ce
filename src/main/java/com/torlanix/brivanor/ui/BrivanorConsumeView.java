/*
 * A compound row view for a shop-consumption entry. The constructor inflates its layout into this
 * RelativeLayout, finds an icon, a subtitle, a consumption text and an arrow, and draws the arrow
 * with a gray ArrowDrawable. The setters then fill in the content or toggle visibility. Only the
 * AttributeSet constructor exists, which is the one XML inflation calls.
 */
package com.torlanix.brivanor.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import drawables.ArrowDrawable;

import app.event.LayoutIds;
import app.event.ViewIds;

public class BrivanorConsumeView extends RelativeLayout {

	public ImageView iconView;
	public TextView subTitleView;
	public TextView shopConsumeView;
	public ImageView arrowView;

	public BrivanorConsumeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// With attachToRoot set to true, inflate returns this view itself, so the lookups below
		// search its own children.
		View view = LayoutInflater.from(getContext()).inflate(LayoutIds.brivanor_consume_view, this, true);

		iconView = (ImageView) view.findViewById(ViewIds.brivanor_buydetail_shop);
		subTitleView = (TextView) view.findViewById(ViewIds.brivanor_buydetail_shop_consume_subtitle);
		shopConsumeView = (TextView) view.findViewById(ViewIds.brivanor_buydetail_shop_consume);
		arrowView = (ImageView) view.findViewById(ViewIds.brivanor_buydetail_arrow);

		ArrowDrawable arrowdDrawable = new ArrowDrawable(Color.parseColor("#999999"));
		arrowView.setImageDrawable(arrowdDrawable);
	}

	public void setIcon(@DrawableRes int drawableRes) {
		// The one-argument getDrawable resolves the resource without a theme.
		Drawable drawable = getContext().getResources().getDrawable(drawableRes);
		iconView.setImageDrawable(drawable);
	}

	public void setSubTitle(String subTitle) {
		// GONE also removes the subtitle's space from the layout. A null or empty subtitle hides
		// it, and any other value shows it again.
		if (subTitle == null || subTitle.isEmpty()) {
			subTitleView.setVisibility(GONE);
		} else {
			subTitleView.setVisibility(VISIBLE);
			subTitleView.setText(subTitle);
		}
	}

	public void setShopConsume(String shopConsume) {
		shopConsumeView.setText(shopConsume);
	}

	public void setSpannableShopConsume(SpannableStringBuilder consumeStr){
		// SPANNABLE buffer type keeps the spans of the builder on the displayed text.
		shopConsumeView.setText(consumeStr, TextView.BufferType.SPANNABLE);
	}

	public void setArrowShow(boolean show) {
		if (show) {
			arrowView.setVisibility(VISIBLE);
		} else {
			// GONE also frees the arrow's space.
			arrowView.setVisibility(GONE);
		}
	}
}
