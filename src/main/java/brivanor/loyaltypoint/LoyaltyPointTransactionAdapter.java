/*
 * Lists transaction entries in a RecyclerView with a footer: every position shows a transaction
 * row except the last, which uses the footer layout. Both holders extend BaseViewHolder and fill
 * themselves from the TransactionInfoWrapper at their position. Only transaction rows receive the
 * shared listener.
 */
package brivanor.loyaltypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyPointTransactionAdapter extends RecyclerView.Adapter {

    public MemberLoyaltyPointView.LoyaltyPointListener listener;
    public List<TransactionInfoWrapper> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    // The last position holds the footer
    @Override
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 3 get type 0 and position 4 gets type 1. A single item is
        // always the footer, so the list's last entry must be the footer placeholder.
        if (position >= getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder selectedViewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View itemView = inflater.inflate(LayoutIds.member_loyalty_point_transaction_viewholder, parent, false);
            selectedViewHolder = new TransactionViewHolder(itemView, listener);
        } else {
            View itemView = inflater.inflate(LayoutIds.member_loyalty_point_transaction_footer, parent, false);
            selectedViewHolder = new LoyaltyPointTransactionFooterViewHolder(itemView);
        }

        return selectedViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.bind(items.get(position));
        viewHolder.isRecyclable();
    }
}
