/*
 * Binds a home section title row by setting its background colour and text. It shows a see-more
 * link whose presence also decides whether the row is clickable, and a click calls
 * performItemClick.
 */
package app.shop.holder;

import android.view.View;
import android.widget.TextView;

import provider.AppContext;
import app.event.ViewIds;
import app.resources.ColorRes;
import app.shop.adapter.HomeAdapter;
import app.shop.adapter.HomeItemListener;
import app.shop.item.HomeItem;
import app.shop.item.TitleItem;
import util.DrawableUtils;

public class TitleViewHolder extends HomeAdapter.HomeViewHolder implements View.OnClickListener {

  public TextView titleText;
  public TextView seeMoreText;

  public TitleViewHolder(View itemView, HomeItemListener listener) {
    super(itemView, listener);
    itemView.setOnClickListener(this);

    titleText = itemView.findViewById(ViewIds.title);
    seeMoreText = itemView.findViewById(ViewIds.see_more);

    // Text and icon both get the morelink colour, set once because it does not depend on the bound
    // item.
    DrawableUtils.setTextAndIconColor(seeMoreText,
        AppContext.getInstance().getResources().getColor(ColorRes.font_common_morelink),
        AppContext.getInstance().getResources().getColor(ColorRes.font_common_morelink));
  }

  @Override
  public void bind(HomeItem data, int position) {
    TitleItem titleItem = (TitleItem) data;
    item = titleItem;
    this.position = position;

    itemView.setBackgroundColor(titleItem.title.backgroundColor);

    titleText.setText(titleItem.title.text);

    // setOnClickListener in the constructor made the row clickable, so bind sets clickability
    // explicitly each time; rows without see-more ignore taps.
    if (titleItem.title.showMore) {
      itemView.setClickable(true);
      seeMoreText.setVisibility(View.VISIBLE);
    } else {
      itemView.setClickable(false);
      seeMoreText.setVisibility(View.GONE);
    }
  }

  @Override public void onClick(View v) {
    performItemClick();
  }
}
