/*
 * Row holder for the clear-history entry. bind records the item and its position, and a click
 * anywhere on the row passes both to the adapter's item listener.
 */
package app.search;

import android.view.View;

import searchdata.ClearHistoryItem;
import searchdata.CouponRepository;
import searchlist.TraceListAdapter;

public class SearchClearHistoryViewHolder extends SearchViewHolder implements View.OnClickListener {
    public ClearHistoryItem data;
    public int position;
    public TraceListAdapter.OnItemClickListener listener;

    public SearchClearHistoryViewHolder(View view, TraceListAdapter.OnItemClickListener listener) {
        super(view);
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void bind(CouponRepository item, int position) {
        // The cast throws ClassCastException if any other item kind is bound to this holder.
        this.data = (ClearHistoryItem) item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if(this.listener != null) {
            this.listener.onItemClick(this.data, this.position);
        }
    }
}
