/*
 * Base and concrete holders for the reward points list. The abstract base keeps the item view's
 * context and a helper that paints a circle drawable's fill and outline. Three nested holders bind
 * the header times, one point circle per item and the bottom summary text. The nested classes
 * extend the raw base type, so bind takes a RewardItem and casts it to the concrete item class,
 * failing on a mismatch. The point holder keeps its bound item so that a click on the number can
 * run that item's action.
 */
package app.reward.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import provider.AppContext;
import display.DisplayUtils;
import app.event.ColorResources;
import app.event.StringRes2;
import app.event.ViewIds;
import rewarditem.RewardBottomItem;
import rewarditem.RewardItem;
import rewarditem.RewardPointItem;
import rewarditem.RewardTimeItem;
import app.resources.ColorRes;

public abstract class RewardViewHolder<T extends RewardItem> extends RecyclerView.ViewHolder {

	/**
	 * Taken from the item view once and used for colours, strings and metrics.
	 */
	public Context context;

	public RewardViewHolder(View view) {
		super(view);
		context = itemView.getContext();
	}

	public abstract void bind(T item, int position);

	/**
	 * Paints the fill and a 3dp outline, converted with this context's display metrics, onto the
	 * given drawable.
	 */
	public void applyCircleStyle(GradientDrawable background, int colorLine, int colorFill) {
		background.setColor(colorFill);
		background.setStroke(DisplayUtils.dpToPx(3f,
				context.getResources().getDisplayMetrics()), colorLine);
	}

	public static class PointViewHolder extends RewardViewHolder implements View.OnClickListener {

		public TextView numberView;
		public GradientDrawable background;

		public RewardPointItem pointItem;

		public PointViewHolder(View view) {
			super(view);
			numberView = view.findViewById(ViewIds.rewardpoint_number);
			// mutate() keeps colour changes from reaching other views that share this background;
			// getCurrent() picks the drawable now shown, which must be a GradientDrawable for the
			// cast.
			background = (GradientDrawable) (numberView.getBackground().mutate().getCurrent());
			DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
			// Fixes the circle at a 44dp square.
			background.setSize(DisplayUtils.dpToPx(44f, displayMetrics),
					DisplayUtils.dpToPx(44f, displayMetrics));
		}

		@SuppressLint("SetTextI18n")
		@Override
		public void bind(RewardItem item, int position) {
			pointItem = (RewardPointItem) item;

			// Four states from two flags: redeemable and finished is 0, redeemable only is 1,
			// finished only is 2, neither is 3.
			final int state;
			if (pointItem.isRedeemable()) {
				if (pointItem.isFinished()) {
					state = 0;
				}
				else {
					state = 1;
				}
			}
			else {
				if (pointItem.isFinished()) {
					state = 2;
				}
				else {
					state = 3;
				}
			}

			// specificate the related color and background for each state
			switch (state) {
				case 0:
					numberView.setTextColor(context.getColor(ColorResources.white));
					// This outline colour is read through the app-wide context rather than the
					// holder's context.
					applyCircleStyle(
							background,
							AppContext.getInstance().getContext().getColor(ColorRes.outline_point_finished),
							context.getColor(ColorResources.bg_point_finished));
					// Only the redeemable states, 0 and 1, register this holder as the number's
					// click listener.
					numberView.setOnClickListener(this);
					break;
				case 1:
					numberView.setTextColor(context.getColor(ColorResources.reward_point_number));
					applyCircleStyle(
							background,
							context.getColor(ColorResources.line_gray),
							context.getColor(ColorResources.cart_bg));
					numberView.setOnClickListener(this);
					break;
				case 2:
					numberView.setTextColor(context.getColor(ColorResources.white));
					applyCircleStyle(
							background,
							context.getColor(ColorResources.torlanix_bg),
							context.getColor(ColorResources.bg_point_finished));
					break;
				case 3:
					numberView.setTextColor(context.getColor(ColorResources.white));
					applyCircleStyle(
							background,
							context.getColor(ColorResources.torlanix_bg),
							context.getColor(ColorResources.cart_bg));
			}

			numberView.setText(Integer.toString(pointItem.number));
		}

		@Override
		public void onClick(View v) {
			// custom action
			getPosition();
			// pointItem is null until the first bind.
			if (pointItem == null) {
				return;
			}
			// The action is optional; a null action makes the click do nothing.
			if (pointItem.action != null) {
				pointItem.action.run();
			}
		}
	}

	public static class TopTimeViewHolder extends RewardViewHolder {

		public TextView activityTimeView;
		public TextView exchangeTimeView;

		public TopTimeViewHolder(View view) {
			super(view);
			activityTimeView = view.findViewById(ViewIds.activity_time);
			exchangeTimeView = view.findViewById(ViewIds.exchange_time);
		}

		@Override
		public void bind(RewardItem item, int position) {
			// Copies the two time strings as given.
			RewardTimeItem timeItem = (RewardTimeItem) item;
			activityTimeView.setText(timeItem.activityTime);
			exchangeTimeView.setText(timeItem.exchangeTime);
		}
	}

	public static class BottomTextViewHolder extends RewardViewHolder {

		public RelativeLayout bottomLayout;
		public TextView timeNameView;

		public BottomTextViewHolder(View view) {
			super(view);
			bottomLayout = view.findViewById(ViewIds.bottom_text_layout);
			timeNameView = view.findViewById(ViewIds.activity_time_name);
		}

		@Override
		public void bind(RewardItem item, int position) {
			RewardBottomItem bottomItem = (RewardBottomItem) item;

			// Points of 50 or fewer hide the whole block; for example, 50 hides it and 51 shows
			// it.
			if (bottomItem.points <= 50) {
				bottomLayout.setVisibility(View.GONE);
			}
			else {
				bottomLayout.setVisibility(View.VISIBLE);

				String point = String.valueOf(bottomItem.points);

				// customize point text color
				int pointTextColor = context.getColor(ColorResources.product_red);

				// customize point text size
				int pointTextSize = DisplayUtils.pxToDp(
						Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
								context.getResources().getDisplayMetrics())), context.getResources()
								.getDisplayMetrics());

				String bottomText = context.getString(StringRes2.rewardpoint_bottom_text);

				// point text: colored, sized and bold
				SpannableString coloredPoint = new SpannableString(point);
				coloredPoint.setSpan(new ForegroundColorSpan(pointTextColor), 0, coloredPoint.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				SpannableString sizedPoint = new SpannableString(coloredPoint);
				// The size is 20sp turned into pixels with the current display metrics, then
				// passed through pxToDp; this span reads it as dip because its second argument is
				// true.
				sizedPoint.setSpan(new AbsoluteSizeSpan(pointTextSize, true), 0, sizedPoint.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				SpannableString boldPoint = new SpannableString(sizedPoint);
				// Each SpannableString copy keeps the earlier spans, so boldPoint ends up
				// coloured, sized and bold.
				boldPoint.setSpan(new StyleSpan(Typeface.BOLD), 0, boldPoint.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				// The result is the bottom text, then the styled points, then the point suffix
				// string; TextUtils.concat keeps the spans.
				timeNameView.setText(TextUtils.concat(
						TextUtils.concat(new SpannableString(bottomText), boldPoint),
						context.getString(StringRes2.rewardpoint_bottom_pointtext)));
			}
		}
	}
}
