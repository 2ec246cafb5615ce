package ie;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import adapter.BaseViewHolder;
import xd.SimpleHeaderItem;

/**
 * Section header row of the product page; the row's root view is the title TextView.
 */
public class SimpleHeaderViewHolder extends BaseViewHolder<SimpleHeaderItem> {
    public final TextView titleView;

    public SimpleHeaderViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);
        this.titleView = (TextView) itemView;
    }

    @Override
    public void bind(SimpleHeaderItem item, int position) {
        titleView.setText(item.title);
    }
}
