/*
 * Binds a BannerItem to an infinite auto-scrolling pager on the shop home page. bind rebuilds one
 * ItemData and one image URL per layout template and sizes the pager to the tallest template
 * scaled to screen width. It then attaches a BannerAdapter, the indicator and a page listener. The
 * page listener and the CarouselItemClickListener both index into the shared items list.
 */
package app.shop.holder;

import android.view.View;

import app.event.ViewIds;
import app.shop.adapter.BannerAdapter;
import app.shop.adapter.HomeAdapter;
import app.shop.adapter.HomeItemListener;
import app.shop.banner.BannerPagerAdapter;
import app.shop.item.BannerItem;
import app.shop.item.HomeItem;
import app.shop.layout.ItemData;
import app.shop.layout.ItemGroup;
import app.util.DateFormatter;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class BannerViewHolder extends HomeAdapter.HomeViewHolder {

  /**
   * Refilled in the same loop as items, so index i of both lists describes the same banner.
   */
  public List<String> imageUrls;
  public InfiniteAutoScrollPagerIndicator indicator;
  public List<ItemData> items;
  public InfiniteAutoScrollViewPager viewPager;

  public BannerViewHolder(View itemView, HomeItemListener listener) {
    super(itemView, listener);

    imageUrls = new ArrayList<>();
    items = new ArrayList<>();

    viewPager = itemView.findViewById(ViewIds.shop_home_banner_viewpager);
    indicator = itemView.findViewById(ViewIds.shop_home_banner_indicator);
  }

  /**
   * The pager reports positions past the end of the list, so they are reduced modulo the item
   * count: position 7 with 3 items selects 1. This needs items to be non-empty.
   */
  public InfiniteAutoScrollViewPager.PageSelectionListener pageListener = new InfiniteAutoScrollViewPager.PageSelectionListener() {
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
      position = position % items.size();
      InfiniteAutoScrollPagerIndicator pagerIndicator = viewPager.indicator;
      if (pagerIndicator != null) {
        pagerIndicator.selectedIndex = position;
        pagerIndicator.postInvalidate();
      }
    }
  };

  public BannerItem bannerData;

  @Override
  public void bind(HomeItem data, int position) {
    BannerItem banner = (BannerItem) data;
    this.item = banner;
    this.position = position;
    bannerData = banner;

    // Cleared first so a recycled holder does not append to the previous row's entries.
    items.clear();
    imageUrls.clear();
    ItemGroup itemGroup = bannerData.itemGroup;
    List<LayoutTemplateData> templates = itemGroup.templates;
    int screenWidth = itemView.getResources().getDisplayMetrics()
        .widthPixels;
    int maxHeightInBanners = 0;
    // Scales each template's height to screen width by aspect ratio: 640x320 on 1080px gives 540,
    // and width 0 keeps the raw height. There is no fallback, so all-zero heights give 0.
    for (LayoutTemplateData templateData : templates) {
      int w = templateData.getPicHeight();
      if (templateData.getPicWidth() > 0) {
        w = (int) (w * 1.0 / templateData.getPicWidth() * screenWidth);
      }
      if (w > maxHeightInBanners) {
        maxHeightInBanners = w;
      }
    }
    final int n = templates.size();
    for (int i = 0; i < n; ++i) {
      ItemData itemData = new ItemData(itemGroup.info, bannerData.source,
          templates.get(i));
      items.add(i, itemData);
      imageUrls.add("https:" + DateFormatter.normalizeUrl(itemData.getPicUrl()));
    }

    BannerPagerAdapter adapter = new BannerAdapter(itemView.getContext(), imageUrls,
        maxHeightInBanners, screenWidth);
    viewPager.setAdapter(adapter);
    viewPager.setPagerHeight(maxHeightInBanners);
    viewPager.setIndicator(indicator);
    viewPager.setPageChangeListener(pageListener);
    // The listener captures this bind's adapter position, which is later reported along with the
    // selected template.
    adapter.pageSelectedListener = new CarouselItemClickListener(this, position);
  }

}
