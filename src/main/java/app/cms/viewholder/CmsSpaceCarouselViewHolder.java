/*
 * Binds a CmsBannerDItem to a carousel inside a coloured, padded container. bind paints the
 * container from the space info and works out its padding. It then narrows the usable width by the
 * side padding before sizing the pager to the tallest banner. Last, it attaches a
 * CmsBannerAdapter, the click listener and the indicator.
 */
package app.cms.viewholder;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cms.adapter.CmsBannerAdapter;
import app.cms.item.CmsBannerDItem;
import app.cms.view.CmsPageAdapter;
import app.event.ViewIds;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

public class CmsSpaceCarouselViewHolder extends CmsViewHolder {

  public CmsPageAdapter.BannerClickListener listener;

  public InfiniteAutoScrollViewPager carouselView;
  public OverflowIndicator indicator;
  public ConstraintLayout carouselLayout;

  public CmsSpaceCarouselViewHolder(View itemView, CmsPageAdapter.BannerClickListener listener) {
    super(itemView);

    this.listener = listener;

    this.carouselView = itemView.findViewById(ViewIds.cms_item_view_carousel_view);
    this.indicator = itemView.findViewById(ViewIds.cms_item_view_carousel_indicator);
    this.carouselLayout = itemView.findViewById(ViewIds.cms_item_view_carousel);
  }

  @Override
  public void bind(Object data) {
    CmsBannerDItem item = (CmsBannerDItem) data;
    List<CmsBannerMaterial> bannerList = item.data.getCmsBannerMaterial();
    CmsSpaceInfo spaceInfo = item.data.getCmsSpaceInfo();
    int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
    int screenHeight = itemView.getResources().getDisplayMetrics().heightPixels;

    // Color.parseColor throws IllegalArgumentException if the stored colour string cannot be
    // parsed.
    carouselLayout.setBackgroundColor(Color.parseColor(spaceInfo.getBackgroundColor()));
    // Top and bottom start from the 5dp value and are only replaced in custom spacing mode.
    int paddingTop = CmsDimens.dpToPx(itemView, 5.0f);
    int paddingBottom = CmsDimens.dpToPx(itemView, 5.0f);
    int paddingStart;
    int paddingEnd;

    // Custom padding values are percentages turned into pixels by PercentUtils, so 5 of a 1080px
    // width gives 54px. Side padding uses screen width and vertical padding uses screen height. A
    // null value keeps 0 for the sides and the 5dp default for the bottom.
    if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
      paddingStart = spaceInfo.getPaddingLeft() == null ? 0 :
              PercentUtils.percentOf(spaceInfo.getPaddingLeft(), screenWidth, 100, 0);
      paddingEnd = spaceInfo.getPaddingRight() == null ? 0 :
              PercentUtils.percentOf(spaceInfo.getPaddingRight(), screenWidth, 100, 0);
      if (spaceInfo.getPaddingBottom() != null) {
        paddingBottom = PercentUtils.percentOf(spaceInfo.getPaddingBottom(), screenHeight, 100, 0);
      }
      // Custom top padding applies only when the title is switched off; with the title on, the top
      // stays at 5dp.
      if (!item.data.getCmsTitle().isTurnOn() && spaceInfo.getPaddingTop() != null) {
        paddingTop = PercentUtils.percentOf(spaceInfo.getPaddingTop(), screenHeight, 100, 0);
      }
    } else {
      paddingStart = 0;
      paddingEnd = 0;
    }
    carouselLayout.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

    // Only custom mode has side padding, so only then does the width shrink: 1080px minus 54px per
    // side leaves 972px for sizing.
    if (spaceInfo.getSpacingSetting().equalsIgnoreCase("custom")) {
      //扣除左右邊距
      screenWidth = screenWidth - paddingStart - paddingEnd;
    }

    int pagerHeight = 0;
    // For each banner, height 0 gives 57% of the width, a positive width scales the height by
    // aspect ratio, and width 0 keeps the raw height; the largest result wins. With an empty list
    // the pager height stays 0.
    for (CmsBannerMaterial banner : bannerList) {
      if (banner.getImgHeight() == 0) {
        pagerHeight = Math.max((int) (screenWidth * 0.570000), pagerHeight);
      } else {
        int h = banner.getImgHeight();
        if (banner.getImgWidth() > 0) {
          pagerHeight = Math.max((int) (h * 1.0 / banner.getImgWidth() * screenWidth), pagerHeight);
        } else {
          pagerHeight = Math.max(h, pagerHeight);
        }
      }
    }

    CmsBannerAdapter adapter = new CmsBannerAdapter(itemView.getContext(), bannerList, pagerHeight);
    adapter.bannerClickListener = listener;
    carouselView.setIsShowTransform(false);
    carouselView.setPagerHeight(pagerHeight);
    carouselView.setAdapter(adapter);
    indicator.setupWithViewPager(carouselView);
  }
}
