/*
 * A RecyclerView adapter over a public list of RewardGiftItem. Each item's getType() picks its
 * row: type 0 inflates the top header row, and any other type inflates a gift detail row. Binding
 * passes the item and its position to the holder's bind method.
 */
package fenletix;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import rewardmodel.RewardGiftItem;

import app.event.LayoutIds;

public class FenleTixAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill this list directly. The adapter reads it on every call, so changes need the
     * usual notify calls before they show.
     */
    public ArrayList<RewardGiftItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * The cast holds because onCreateViewHolder only creates FenleTixViewHolder subclasses.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FenleTixViewHolder)holder).bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            // Items of type 0 must be RewardDetailHeader. The header holder's bind rejects any
            // other class with a ClassCastException.
            case 0:
                return new FenleTixViewHolder.FenleTixTopViewHolder(
                        inflater.inflate(LayoutIds.reward_gift_top_item, parent, false));
            case 1:
                return new FenleTixViewHolder.FenleTixDetailViewHolder(
                        inflater.inflate(LayoutIds.reward_gift_detail_list_item, parent, false));
            // Unknown types fall back to the detail row, whose bind requires a
            // RewardGiftDetailItem.
            default:
                return new FenleTixViewHolder.FenleTixDetailViewHolder(
                        inflater.inflate(LayoutIds.reward_gift_detail_list_item, parent, false));
        }
    }
}
