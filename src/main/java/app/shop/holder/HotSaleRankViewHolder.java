/*
 * Binds a hot-sale ranking entry: the product image, a rank number, a highlight image for first
 * place and a title-and-price block. A click on the whole row logs analytics and then calls
 * performItemClick, which relies on the item and position stored by bind.
 */
package app.shop.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.analytics.AnalyticsTracker;
import app.event.StringIds;
import app.event.ViewIds;
import app.fragment.ImageLoader;
import app.shop.adapter.HomeAdapter;
import app.shop.adapter.HomeItemListener;
import app.shop.item.HomeItem;
import app.shop.item.HotSaleRankItem;
import app.shop.model.HotSaleItemViewModel;

import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

public class HotSaleRankViewHolder extends HomeAdapter.HomeViewHolder implements View.OnClickListener {

  public Context context;
  public ProductInfoTitleAndPriceLayout infoLayout;
  public ImageView itemImage;
  public int rank;
  public ImageView rankImage;
  public TextView rankText;

  public HotSaleRankViewHolder(View itemView, HomeItemListener listener) {
    super(itemView, listener);
    context = itemView.getContext();
    // Elevation and the row click listener are set once here, since they do not depend on the
    // bound item.
    ViewCompat.setElevation(itemView, 1.0F);
    itemView.setOnClickListener(this);

    rankImage = itemView.findViewById(ViewIds.vh_shop_home_hot_sale_rank_img);
    rankText = itemView.findViewById(ViewIds.vh_shop_home_hot_sale_ranking);
    itemImage = itemView.findViewById(ViewIds.vh_shop_home_hot_sale_rank_item_img);
    infoLayout = itemView.findViewById(ViewIds.vh_shop_home_hot_sale_rank_info_layout);

    // Inner padding of the info block, given in dp.
    int paddingByDp = 12;
    infoLayout.setLayoutPaddingByDp(paddingByDp);
  }

  @SuppressLint("SetTextI18n") @Override public void bind(HomeItem data, int position) {
    HotSaleRankItem hotSaleRankItem = (HotSaleRankItem) data;
    item = hotSaleRankItem;
    this.position = position;
    // rank comes from the item's index and feeds only the analytics value rank + 1, so index 0
    // reports 1. The shown number comes from data.rank.
    rank = hotSaleRankItem.index;
    HotSaleItemViewModel hot = (HotSaleItemViewModel) hotSaleRankItem.data.content;

    ImageLoader.with(itemView.getContext())
        .load("https:" + hot.picUrl, itemImage);
    // INVISIBLE rather than GONE keeps the image's space, so rows line up whether or not they are
    // first.
    if (hotSaleRankItem.data.rank == 1) {
      rankImage.setVisibility(View.VISIBLE);
    } else {
      rankImage.setVisibility(View.INVISIBLE);
    }
    rankText.setText(Integer.toString(hotSaleRankItem.data.rank));
    infoLayout.setData(hotSaleRankItem);
    // The info layout also receives the source and view-type labels it reports with.
    infoLayout.setFrom(context.getString(StringIds.ga_data_category_favorite_homepage));
    infoLayout.setViewType(context.getString(StringIds.fa_home));
  }

  @Override public void onClick(View v) {
    AnalyticsTracker.getInstance().trackGaEvent(context.getString(StringIds.ga_label_hot_sale_sale_page));
    AnalyticsTracker.getInstance().trackFaEvent(context.getString(StringIds.fa_home),
        context.getString(StringIds.fa_old_hot_sale_ranking_pd), rank + 1, null);
    performItemClick();
  }
}
