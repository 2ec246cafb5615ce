/*
 * Shows a category's current promotions as a flipping banner on the sale page. setupBanner builds
 * the BannerViewFlipper once at construction and links it to the ViewPager from the banner layout.
 * showPromotions then refills it with one card per promotion inside its time window. Each card
 * shows the promotion's rules and dates and opens that promotion when tapped. Flipping starts only
 * when more than one card results.
 */
package com.torlanix.ui;

import app.analytics.AnalyticsTracker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import display.DisplayUtils;

import app.event.AppContextHolder;
import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

import app.navigation.AppRoutes;
import promotion.model.ShopCategoryPromotion;
import price.PriceFormatHelper;
import config.AppConfig;
import app.util.DateFormatter;

public class SalePagePromoteBanner extends RelativeLayout {
	
	public BannerViewFlipper banner;
	
	public SalePagePromoteBanner(Context context) {
		super(context);
		setupBanner();
	}

	public SalePagePromoteBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupBanner();
	}
	
	/**
	 * Both constructors call this. The header layout is inflated without a parent only to find its
	 * ViewPager, which the flipper takes as its parent pager; the header itself is never added,
	 * only the flipper, at full width and wrap height.
	 */
	public void setupBanner(){
		View header = LayoutInflater.from(getContext()).inflate(LayoutIds.salepage_promote_banner, null);
		
		banner = new BannerViewFlipper(getContext());
		banner.setParentViewPager((ViewPager) header.findViewById(ViewIds.salepage_promote_banner_pager));
		
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		banner.setLayoutParams(layout);
		
		banner.setIndicatorPaddingBottom(10.0F);
		addView(banner);
	}
	
	
	/** The promotions of category categoryId, as showPromotions shows them. */
	public void bind(List<ShopCategoryPromotion> promotions, Integer categoryId){
		showPromotions(promotions, categoryId);
	}

	/**
	 * A null or empty list returns at once and leaves the old cards in place; otherwise every card
	 * is cleared and rebuilt.
	 */
	public void showPromotions(List<ShopCategoryPromotion> promotions, final Integer categoryId){
		if(promotions != null && !promotions.isEmpty()){
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			banner.removeAllViews();
			
			FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			layout.setMargins(0, 0, 0,
					DisplayUtils.dpToPixel(8f, AppContextHolder.getAppResources().getDisplayMetrics()));
			
			for(final ShopCategoryPromotion promotion : promotions){
				if(AppConfig.isWithinPeriod(promotion.startTime.getTimeInMillis(), promotion.endTime.getTimeInMillis())){
					View banner_content = inflater.inflate(LayoutIds.salepage_promote_banner_content, null);
					
					// The 8dp bottom margin depends on the size of the list passed in, not on how
					// many cards pass the time check: with three promotions of which one is
					// current, that single card still gets the margin.
					if(promotions.size() > 1) 
						banner_content.setLayoutParams(layout);
					
					TextView promote_rules = (TextView) banner_content.findViewById(ViewIds.salepage_promote_rules);
					TextView promote_times = (TextView) banner_content.findViewById(ViewIds.salepage_promote_times);

					// Joins the rules with slashes and none after the last, so rules A, B, C give
					// A/B/C and an empty rule list gives an empty string.
					StringBuilder builder = new StringBuilder("");
					for(int i=0; i<promotion.rules.size(); i++){
						builder.append(promotion.rules.get(i));
						if(i<promotion.rules.size()-1)
							builder.append("/");
					}
					promote_rules.setText(PriceFormatHelper.formatText(getContext().getString(StringRes2.sale_page_section_item,builder.toString())));
					DateFormatter formatter = new DateFormatter(promotion.startTime.getTimeInMillis(), promotion.endTime.getTimeInMillis());
					formatter.includeTime = true;
					promote_times.setText(formatter.toString());
					// The listener captures this promotion and categoryId, hence both are final;
					// it logs the click first, then opens the promotion page.
					banner_content.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							AnalyticsTracker.getInstance().trackPromotionClick(
									getContext().getString(StringRes2.fa_category_gift),
									String.valueOf(promotion.promotionId),
									promotion.promotionName,
									getContext().getString(StringRes2.fa_sale_page_category),
									String.valueOf(categoryId),
									null);
							
							AppRoutes.openPromotionById(getContext(), promotion.promotionId, false);
						}
					});
					banner.addView(banner_content);
				}
			}
			
			// if the child view more than 1 then begin flip.
			if(banner.getChildCount() > 1)
				banner.startFlipping();
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
}
