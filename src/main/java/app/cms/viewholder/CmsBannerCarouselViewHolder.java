/*
 * Binds a CmsHeaderAItem to an auto-scrolling banner carousel. bind sizes the pager to the tallest
 * banner scaled to screen width, and builds a CmsBannerAdapter with that height. It gives the
 * adapter the click listener passed to the constructor and links the indicator to the pager.
 */
package app.cms.viewholder;

import android.view.View;

import app.cms.adapter.CmsBannerAdapter;
import app.cms.item.CmsHeaderAItem;
import app.cms.view.CmsPageAdapter;
import app.event.ViewIds;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

public class CmsBannerCarouselViewHolder extends CmsViewHolder {

  public CmsPageAdapter.BannerClickListener listener;

  public InfiniteAutoScrollViewPager carouselView;
  public OverflowIndicator indicator;

  public CmsBannerCarouselViewHolder(View itemView, CmsPageAdapter.BannerClickListener listener) {
    super(itemView);

    this.listener = listener;

    carouselView = itemView.findViewById(ViewIds.cms_item_view_carousel_view);
    indicator = itemView.findViewById(ViewIds.cms_item_view_carousel_indicator);
  }

  @Override
  public void bind(Object data) {
    CmsHeaderAItem headerAItem = (CmsHeaderAItem) data;

    List<CmsBannerMaterial> banners = headerAItem.data.getList();
    int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;

    int pagerHeight = 0;

    // Each banner's height is scaled to full screen width by its aspect ratio: a 750x300 image on
    // a 1080px screen gives 300/750*1080 = 432. A banner with width 0 contributes its raw height.
    for (CmsBannerMaterial banner : banners) {
      int w = banner.getImgHeight();
      if (banner.getImgWidth() > 0) {
        w = (int) (w * 1.0 / banner.getImgWidth() * screenWidth);
      }
      if (w > pagerHeight) {
        pagerHeight = w;
      }
    }

    // Reached when the list is empty or every scaled height is 0; the pager then uses 57% of
    // screen width, which is 615px on a 1080px screen.
    if (pagerHeight == 0) {
      pagerHeight = (int) (screenWidth * 0.570000);
    }

    CmsBannerAdapter adapter = new CmsBannerAdapter(itemView.getContext(), banners, pagerHeight);
    adapter.bannerClickListener = listener;
    carouselView.setIsShowTransform(false);
    carouselView.setPagerHeight(pagerHeight);
    carouselView.setAdapter(adapter);
    indicator.setupWithViewPager(carouselView);
  }
}
