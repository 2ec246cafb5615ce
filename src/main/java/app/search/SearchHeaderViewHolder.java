/*
 * Section header row whose title and background depend on an integer from the bound item. The
 * value 101 shows the search-history title on a white background resource, and 102 shows the
 * popular-keywords title on a parsed fixed color.
 */
package app.search;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.event.ColorResources;
import app.event.StringRes2;
import app.event.ViewIds;
import searchdata.CouponRepository;
import searchdata.TraceListAdapter;

public class SearchHeaderViewHolder extends SearchViewHolder {
    public TextView titleView;

    public SearchHeaderViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(ViewIds.search_header_title);
    }

    @Override
    public void bind(CouponRepository item, int position) {
        int type = ((TraceListAdapter)item).getData();
        // Any other value changes nothing, so the view keeps whatever it showed from its previous
        // bind.
        if(type != 101) {
            if(type == 102) {
                this.titleView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                this.titleView.setText(this.itemView.getContext().getString(StringRes2.popular_keywords));
            }
        }
        else {
            this.titleView.setBackgroundResource(ColorResources.white);
            this.titleView.setText(this.itemView.getContext().getString(StringRes2.search_history));
        }
    }
}
