/*
 * Placeholder row that binds nothing and ignores clicks; the given listener is dropped and null
 * goes to the base holder.
 */
package app.shop.holder;

import android.view.View;

import app.shop.adapter.HomeAdapter;
import app.shop.adapter.HomeItemListener;
import app.shop.item.HomeItem;

public class EmptyViewHolder extends HomeAdapter.HomeViewHolder<HomeItem> implements View.OnClickListener {

  public EmptyViewHolder(View itemView, HomeItemListener listener) {
    super(itemView, null);
  }

  @Override
  public void bind(HomeItem data, int position) {
  }

  @Override
  public void onClick(View view) {
  }
}
