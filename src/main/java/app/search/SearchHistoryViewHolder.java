/*
 * Row holder for one past search. bind keeps the item and its position and shows the item's title,
 * and a click on the row passes that same item and position to the listener.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import app.event.ViewIds;
import searchdata.CouponRepository;
import searchdata.LiveDataObservable;
import searchlist.TraceListAdapter;

public class SearchHistoryViewHolder extends SearchViewHolder implements View.OnClickListener {
    public LiveDataObservable historyData;
    public TraceListAdapter.OnItemClickListener listener;
    public int position;
    public TextView titleView;

    public SearchHistoryViewHolder(View view, TraceListAdapter.OnItemClickListener listener) {
        super(view);
        this.titleView = view.findViewById(ViewIds.search_history_title);
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void bind(CouponRepository item, int position) {
        this.historyData = ((LiveDataObservable)item);
        this.position = position;
        this.titleView.setText(this.historyData.title);
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the click a no-op. bind must have run first, or a null item and
        // position 0 are passed.
        if(this.listener != null) {
            this.listener.onItemClick(this.historyData, this.position);
        }
    }
}
