/*
 * Shows each sale page in the public items list as a grid product card and posts a
 * TelreMexClickEvent on the default EventBus when a card is tapped. Callers fill items directly,
 * and nothing here notifies the adapter, so a caller that changes the list has to notify it
 * itself.
 */
package app.salepage;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.TelreMexClickEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import e4.ixrorix.CmsProductMapper;
import tracking.gaevents.AddToCartEvent;
import unnamed.GridListProductCardComponentView;

/**
 * A grid of sale pages in short ({@link #items}), one product card each; a tap on a card posts a
 * {@link TelreMexClickEvent} for its sale page.
 */
public class SalePageAdapter extends RecyclerView.Adapter<SalePageAdapter.ViewHolder> {

    public final ArrayList<SalePageShort> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder gets its own card with a fresh AddToCartEvent.
        return new ViewHolder(new GridListProductCardComponentView(parent.getContext(), null, new AddToCartEvent(), null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener captures this item, so a tap reports the sale page bound at this
        // position. Rebinding a recycled holder replaces the listener, so it never reports a stale
        // item.
        SalePageShort item = items.get(position);
        holder.card.setup(CmsProductMapper.Companion.fromSalePageShort(item, false));
        holder.card.setOnClickListener(v ->
                EventBus.getDefault().post(new TelreMexClickEvent(item, holder.card.getImageView(), null)));
    }

    /** One sale page card. */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final GridListProductCardComponentView card;

        public ViewHolder(GridListProductCardComponentView card) {
            super(card);
            this.card = card;
        }
    }
}
