package app.shop.adapter;

import app.shop.item.HomeItem;

/**
 * Hears taps on the home page's rows; each row's holder keeps one (see
 * {@link HomeAdapter.HomeViewHolder#listener}).
 */
public interface HomeItemListener {

    void onHomeItemClick(HomeItem item, int position);
}
