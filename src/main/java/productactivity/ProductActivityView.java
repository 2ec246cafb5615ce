/*
 * Inflates its layout into itself and exposes the RecyclerView for the caller to fill. It acts as
 * the list's item-click listener and passes a clicked row on as an applicable-activity click.
 */
package productactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import app.event.LayoutIds;
import app.event.ViewIds;
import pd.ApplicableActivityView;
import recycler.OnItemClickListener;

/**
 * Content of the activity dialog: a list of all applicable activities. A clicked row is handed to
 * the listener set with {@link #setOnActivityClickListener}.
 */
public class ProductActivityView extends FrameLayout implements ApplicableActivityView, OnItemClickListener {
    public final RecyclerView recyclerView;
    private ApplicableActivityListener onActivityClickListener;

    public ProductActivityView(Context context) {
        super(context);
        // Passing this with true makes the layout a child of this FrameLayout, so findViewById
        // below can find the list.
        LayoutInflater.from(context).inflate(LayoutIds.layout_product_activity_view, this, true);
        recyclerView = findViewById(ViewIds.layout_product_activity_view_recyclerview);
    }

    /**
     * This replaces any earlier listener; null makes later clicks do nothing.
     */
    public void setOnActivityClickListener(ApplicableActivityListener listener) {
        this.onActivityClickListener = listener;
    }

    @Override
    public void onItemClick(Object item, int position) {
        // Clicks that come before a listener is set are dropped.
        if (onActivityClickListener != null) {
            // The list's items must be ProductApplicableActivityDetailModel; any other type throws
            // ClassCastException here.
            onActivityClickListener.onApplicableActivityClick((ProductApplicableActivityDetailModel) item);
        }
    }
}
