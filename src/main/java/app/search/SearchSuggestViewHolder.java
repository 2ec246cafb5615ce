/*
 * Row holder for one search suggestion. bind stores the item and its position and shows the item's
 * title, and a click on the row forwards both to the listener if one was given.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import app.event.ViewIds;
import searchdata.BundleUtils;
import searchdata.CouponRepository;
import searchlist.TraceListAdapter;

public class SearchSuggestViewHolder extends SearchViewHolder implements View.OnClickListener {
    public TraceListAdapter.OnItemClickListener listener;
    public int position;
    public BundleUtils suggestData;
    public TextView titleView;

    public SearchSuggestViewHolder(View view, TraceListAdapter.OnItemClickListener listener) {
        super(view);
        this.titleView = view.findViewById(ViewIds.search_suggest_title);
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void bind(CouponRepository item, int position) {
        // Binding any other item type here fails the cast with ClassCastException; the position
        // kept is the one from the latest bind.
        this.suggestData = ((BundleUtils)item);
        this.position = position;
        this.titleView.setText(this.suggestData.title);
    }

    @Override
    public void onClick(View view) {
        if(this.listener != null) {
            this.listener.onItemClick(this.suggestData, this.position);
        }
    }
}
