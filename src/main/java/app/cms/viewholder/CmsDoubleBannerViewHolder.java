/*
 * Binds a CmsHeaderBItem to a row with an auto-scrolling carousel and two static images. The
 * carousel works as in the header-A holder: the pager height is the tallest carousel banner scaled
 * to screen width, or 57% of the width when none has a height. The first two entries of a second
 * banner list fill the left and right images. Each image gets its banner as tag and a click
 * listener that sends it to the constructor's BannerClickListener.
 */
package app.cms.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.cms.adapter.CmsBannerAdapter;
import app.cms.item.CmsHeaderBItem;
import app.cms.view.CmsPageAdapter;
import app.resources.DrawableIds;
import app.event.ViewIds;
import app.fragment.ImageLoader;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.ui.SquareImageView;

import java.util.List;

public class CmsDoubleBannerViewHolder extends CmsViewHolder {

  /**
   * Read by the image click listeners at click time.
   */
  public CmsPageAdapter.BannerClickListener listener;

  public InfiniteAutoScrollViewPager carouselView;
  public OverflowIndicator indicator;
  public SquareImageView leftImage;
  public SquareImageView rightImage;

  public CmsDoubleBannerViewHolder(View itemView, CmsPageAdapter.BannerClickListener listener) {
    super(itemView);

    this.listener = listener;

    carouselView = itemView.findViewById(ViewIds.cms_item_view_carousel_view);
    indicator = itemView.findViewById(ViewIds.cms_item_view_carousel_indicator);
    leftImage = itemView.findViewById(ViewIds.cms_item_view_carousel_img_left);
    rightImage = itemView.findViewById(ViewIds.cms_item_view_carousel_img_right);
  }

  @Override
  public void bind(Object data) {
    CmsHeaderBItem headerBItem = (CmsHeaderBItem) data;

    List<CmsBannerMaterial> carouselBanners = headerBItem.data.getCarouselItems();
    int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;

    int pagerHeight = 0;

    // Scales each height to full screen width by the image's aspect ratio: 600x400 on 1080px gives
    // 400/600*1080 = 720. A width of 0 keeps the raw height.
    for (CmsBannerMaterial banner : carouselBanners) {
      int w = banner.getImgHeight();
      if (banner.getImgWidth() > 0) {
        w = (int) (w * 1.0 / banner.getImgWidth() * screenWidth);
      }
      if (w > pagerHeight) {
        pagerHeight = w;
      }
    }

    if (pagerHeight == 0) {
      pagerHeight = (int) (screenWidth * 0.570000);
    }

    CmsBannerAdapter adapter = new CmsBannerAdapter(itemView.getContext(), carouselBanners, pagerHeight);
    adapter.bannerClickListener = listener;
    carouselView.setIsShowTransform(false);
    carouselView.setPagerHeight(pagerHeight);
    carouselView.setAdapter(adapter);
    indicator.setupWithViewPager(carouselView);

    List<CmsBannerMaterial> banners = headerBItem.data.getBanner();
    // True when the list has at least one entry; with an empty list this bind touches neither
    // image.
    boolean hasBanner0 = banners.size() - 1 >= 0;
    if (hasBanner0) {
      CmsBannerMaterial banner = banners.get(0);
      leftImage.setTag(banner);
      leftImage.setOnClickListener(new LeftBannerImageClickListener(this, banner));
      setupImage(itemView.getContext(), leftImage, banner.getImgUrl());
    }
    // True only with two or more entries; entries beyond the second are ignored.
    boolean hasBanner1 = banners.size() - 1 >= 1;
    if (hasBanner1) {
      CmsBannerMaterial banner = banners.get(1);
      rightImage.setTag(banner);
      rightImage.setOnClickListener(new BannerImageClickListener(this, banner));
      setupImage(itemView.getContext(), rightImage, banner.getImgUrl());
    }
  }

  /**
   * A non-null URL is drawn stretched, with bg_default in both drawable slots. A null URL is
   * centered and passes ic_cms_nodata as the last drawable instead.
   */
  private void setupImage(Context context, ImageView imageView, String imageUrl) {
    if (imageUrl != null) {
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      ImageLoader.with(context).loadWithPlaceholder(imageUrl, imageView, DrawableIds.bg_default, DrawableIds.bg_default);
    } else {
      imageView.setScaleType(ImageView.ScaleType.CENTER);
      ImageLoader.with(context).loadWithPlaceholder(imageUrl, imageView, DrawableIds.bg_default,
                      DrawableIds.ic_cms_nodata);
    }
  }
}
