/*
 * Click handler for the left static image of the double-banner row. It holds the holder and the
 * banner captured at bind time, and on click forwards that banner to the holder's
 * BannerClickListener.
 */
package app.cms.viewholder;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import app.cms.view.CmsPageAdapter.BannerClickListener;

public class LeftBannerImageClickListener implements View.OnClickListener {

  public final CmsDoubleBannerViewHolder viewHolder;
  public final CmsBannerMaterial banner;
  
  public LeftBannerImageClickListener(CmsDoubleBannerViewHolder holder, CmsBannerMaterial banner) {
    viewHolder = holder;
    this.banner = banner;
  }

  /**
   * The holder's listener is the adapter's BannerClickListener.
   */
  @Override
  public void onClick(View v) {
    ((BannerClickListener) viewHolder.listener).onBannerClick(banner);
  }
}
