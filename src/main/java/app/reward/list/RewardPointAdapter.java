/*
 * Adapter for the reward points list. It holds RewardItem objects and uses each item's getType()
 * as the view type. It inflates the matching layout and holder in onCreateViewHolder and forwards
 * binding to RewardViewHolder.bind.
 */
package app.reward.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.event.LayoutIds;
import rewarditem.RewardItem;

import java.util.ArrayList;

public class RewardPointAdapter extends RecyclerView.Adapter {

	/**
	 * Callers fill this list directly; the adapter reads it on every count, type and bind call, so
	 * changes need the usual notify calls.
	 */
	public ArrayList<RewardItem> items;

	public RewardPointAdapter() {
		super();
		items = new ArrayList<>();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	/**
	 * Every holder created below is a RewardViewHolder, so the cast in this method holds for the
	 * types this adapter makes.
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		((RewardViewHolder) holder).bind(items.get(position), position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view;
		// switch view holder type
		switch (viewType) {
			// 0 is the top time header, 1 a point circle and 2 the bottom text; any other type
			// falls back to a point circle.
			case 0:
				view = inflater.inflate(LayoutIds.reward_my_point_top_item, parent, false);
				viewHolder = new RewardViewHolder.TopTimeViewHolder(view);
				break;
			case 1:
				view = inflater.inflate(LayoutIds.reward_point_recycleview_layout, parent, false);
				viewHolder = new RewardViewHolder.PointViewHolder(view);
				break;
			case 2:
				view = inflater.inflate(LayoutIds.reward_my_point_bottom_text_item, parent, false);
				viewHolder = new RewardViewHolder.BottomTextViewHolder(view);
				break;
			default:
				view = inflater.inflate(LayoutIds.reward_point_recycleview_layout, parent, false);
				viewHolder = new RewardViewHolder.PointViewHolder(view);
		}
		return viewHolder;
	}
}
