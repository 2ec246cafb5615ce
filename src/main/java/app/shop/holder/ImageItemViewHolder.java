/*
 * Binds an ImageItem into an ImageView that is the whole row. bind loads the item's picture with
 * an "https:" prefix, and a click logs section-specific GA and FA events before performItemClick.
 */
package app.shop.holder;

import android.view.View;
import android.widget.ImageView;

import app.analytics.AnalyticsTracker;
import app.event.StringIds;
import app.fragment.ImageLoader;
import app.homelabel.HomeSectionLabels;
import app.shop.adapter.HomeAdapter;
import app.shop.adapter.HomeItemListener;
import app.shop.item.HomeItem;
import app.shop.item.ImageItem;
import app.shop.layout.ItemData;

public class ImageItemViewHolder extends HomeAdapter.HomeViewHolder implements View.OnClickListener {

  public int rank;
  public ImageView image;

  public ImageItemViewHolder(ImageView imageView, HomeItemListener listener) {
    super(imageView, listener);
    image = imageView;
    imageView.setOnClickListener(this);
  }

  @Override
  public void bind(HomeItem data, int position) {
    ImageItem imageItem = (ImageItem) data;
    item = imageItem;
    this.position = position;
    // Kept for analytics, where it is sent as rank + 1, so index 0 is reported as 1.
    rank = imageItem.index;
    ItemData itemData = imageItem.itemData;
    ImageLoader.with(itemView.getContext())
        .load("https:" + itemData.getPicUrl(), image);
  }

  @Override
  public void onClick(View v) {
    // Event labels come from the section type of the item stored by bind.
    AnalyticsTracker.getInstance().trackGaEvent(HomeSectionLabels.gaLabel(item.getSectionType()));
    AnalyticsTracker.getInstance().trackFaEvent(itemView.getContext().getString(StringIds.fa_home),
            HomeSectionLabels.oldFaLabel(item.getSectionType()), rank + 1, null);
    performItemClick();
  }
}
