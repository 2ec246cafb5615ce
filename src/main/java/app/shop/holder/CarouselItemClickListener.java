/*
 * Reacts to a carousel page being picked by logging a GA event and an FA event with the 1-based
 * page index. Then, if the holder has a listener, it stores that page's template on the banner
 * item and reports the click with the row position captured at bind time.
 */
package app.shop.holder;

import app.analytics.AnalyticsTracker;
import app.event.AppContextHolder;
import app.event.StringIds;
import app.shop.adapter.DefaultHomeItemListener;
import app.shop.banner.BannerPagerAdapter;

public class CarouselItemClickListener implements BannerPagerAdapter.OnCarouselPageSelectedListener {

  public final BannerViewHolder viewHolder;
  public final int position;

  public CarouselItemClickListener(BannerViewHolder holder, int position) {
    this.viewHolder = holder;
    this.position = position;
  }

  @Override public void onCarouselPageSelected(int index) {
    AnalyticsTracker.getInstance().trackGaEvent(
        AppContextHolder.getContext().getString(StringIds.ga_label_sp_carouse));
    AnalyticsTracker.getInstance().trackFaEvent(AppContextHolder.context.getString(StringIds.fa_home),
        AppContextHolder.context.getString(
            StringIds.fa_old_sp_carousel), index + 1, null);
    // The index must be valid for the holder's items list, and the listener must be a
    // DefaultHomeItemListener for the cast to succeed.
    if (viewHolder.listener != null) {
      viewHolder.bannerData.selectedTemplate = viewHolder.items.get(index).template;
      ((DefaultHomeItemListener) viewHolder.listener).onBannerItemClick(viewHolder.bannerData, position);
    }
  }
}
