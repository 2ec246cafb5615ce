/*
 * Binds a ProductImageItem to a full-width ImageView whose height follows the template's picture
 * height, computed against a 640px-wide source. The image is loaded with an "https:" prefix and
 * tagged with its ItemData. A click logs section events with no rank before performItemClick.
 */
package app.shop.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker;
import app.resources.DrawableIds;
import app.event.StringIds;
import app.fragment.ImageLoader;
import app.homelabel.HomeSectionLabels;
import app.shop.adapter.HomeAdapter;
import app.shop.adapter.HomeItemListener;
import app.shop.item.HomeItem;
import app.shop.item.ProductImageItem;
import app.shop.layout.ItemData;
import app.util.DateFormatter;

public class ProductImageViewHolder extends HomeAdapter.HomeViewHolder implements View.OnClickListener {

  public ImageView image;

  public ProductImageViewHolder(ImageView imageView, HomeItemListener listener) {
    super(imageView, listener);
    this.image = imageView;
    imageView.setOnClickListener(this);
  }

  @Override
  public void bind(HomeItem data, int position) {
    ProductImageItem productImageItem = (ProductImageItem) data;
    this.item = productImageItem;
    this.position = position;
    ItemData itemData = productImageItem.itemData;
    // 原圖是640原圖
    float originImageWidth = 640;
    // Height = screen width * picHeight / 640: picHeight 320 on a 1080px screen gives ratio 2 and
    // height 540. A picHeight of 0 makes the float ratio infinite and the rounded height 0.
    float ratio = originImageWidth / itemData.template.getPicHeight();
    int imageHeight = Math.round(DateFormatter.getScreenWidth(itemView.getContext()) / ratio);
    image.setVisibility(View.VISIBLE);
    String imageUrl = DateFormatter.normalizeUrl(itemData.getPicUrl());

    if (imageHeight != 0) {
      image.getLayoutParams().height = imageHeight;
    } else {
      image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), DrawableIds.bg_default));
      image.getLayoutParams().height = image.getDrawable().getIntrinsicHeight();
    }
    ImageLoader.with(itemView.getContext()).load("https:" + imageUrl, image);
    image.setTag(itemData);
  }

  @Override
  public void onClick(View v) {
    AnalyticsTracker.getInstance().trackGaEvent(HomeSectionLabels.gaLabel(item.getSectionType()));
    AnalyticsTracker.getInstance().trackFaEvent(itemView.getContext().getString(StringIds.fa_home),
            HomeSectionLabels.oldFaLabel(item.getSectionType()), null, null);
    performItemClick();
  }
}
