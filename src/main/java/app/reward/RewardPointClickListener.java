/*
 * Handles a click on one reward point row. It keeps the row's listener and item, and on click it
 * passes the item to the listener when one was given.
 */
package app.reward;

import android.view.View;

import com.torlanix.data.model.reward.RewardPointList;

public class RewardPointClickListener implements View.OnClickListener {

    public final RewardPointListAdapter.OnRewardPointClickListener listener;
    public final RewardPointList item;

    public RewardPointClickListener(RewardPointListAdapter.RewardPointViewHolder rewardHolder, RewardPointListAdapter.OnRewardPointClickListener listener, RewardPointList item) {

        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // With no listener a click does nothing.
        if (listener!=null) {
            listener.onItemClick(item);
        }
    }
}
