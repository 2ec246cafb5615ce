/*
 * A RecyclerView adapter that shows each StoreInfo in items as one inflated store-info row; an
 * empty list shows no rows.
 */
package shoppingcart.storelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import prilavik.PrilaVikLayouts;

import storeholder.StoreInfoBaseViewHolder;
import storeholder.StoreInfoViewHolder;

import storemodel.StoreInfo;

public class StoreListAdapter extends RecyclerView.Adapter {

    /**
     * RecyclerView does not observe this list. Callers must call one of the adapter's notify
     * methods after changing it, or the rows on screen go stale.
     */
    public List<StoreInfo> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns StoreInfoViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StoreInfoBaseViewHolder) holder).bind(items.get(position));
    }

    /**
     * viewType is ignored, so every row gets the same layout and holder. attachToRoot is false
     * because RecyclerView adds the view to the parent itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(PrilaVikLayouts.storelist_store_info, parent, false);
        return new StoreInfoViewHolder(view);
    }
}
