/*
 * Base holder for the search list rows; each subclass implements bind to show one item at its
 * adapter position.
 */
package app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import searchdata.CouponRepository;

public abstract class SearchViewHolder<T extends CouponRepository> extends RecyclerView.ViewHolder {
    public SearchViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);
}
