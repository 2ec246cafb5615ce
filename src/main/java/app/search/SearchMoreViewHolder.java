/*
 * Expand/collapse row for the history list. The bound item's state chooses either an up arrow with
 * the show-less text or a down arrow with the show-more text. A click notifies the listener first,
 * then flips the item's expanded field and redraws the title.
 */
package app.search;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.event.StringRes2;
import app.event.ViewIds;
import util.DrawableUtils;
import searchdata.CouponOfflineUseViewModel;
import searchdata.CouponRepository;
import searchlist.TraceListAdapter;

public class SearchMoreViewHolder extends SearchViewHolder implements View.OnClickListener {
    public CouponOfflineUseViewModel moreData;
    public TraceListAdapter.OnItemClickListener listener;
    public int position;
    public TextView titleView;

    public SearchMoreViewHolder(View view, TraceListAdapter.OnItemClickListener listener) {
        super(view);
        this.titleView = view.findViewById(ViewIds.search_more_title);
        this.listener = listener;
        view.setOnClickListener(this);
    }

    @Override
    public void bind(CouponRepository item, int position) {
        this.moreData = ((CouponOfflineUseViewModel)item);
        this.position = position;
        this.updateMoreTitle();
    }

    /**
     * Reads state through getData(), so moreData must have been set by bind first; a null item
     * throws NullPointerException.
     */
    public final void updateMoreTitle() {
        if(this.moreData.getData()) {
            Drawable arrowUp = DrawableUtils.getTintedDrawable(DrawableIds.icon_navi_arrowup, -16777216, -16777216);
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUp, null);
            this.titleView.setText(StringRes2.search_less_history);
        }
        else {
            Drawable arrowDown = DrawableUtils.getTintedDrawable(DrawableIds.icon_navi_arrowdown, -16777216, -16777216);
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDown, null);
            this.titleView.setText(StringRes2.search_more_history);
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener the click does nothing at all, including no toggle.
        if(this.listener != null) {
            // The listener sees the state from before the toggle. For example, if getData()
            // returns false, the listener is called first, then expanded is set to true and the
            // title is redrawn.
            this.listener.onItemClick(this.moreData, this.position);
            this.moreData.expanded = !this.moreData.getData();
            this.updateMoreTitle();
        }
    }
}
