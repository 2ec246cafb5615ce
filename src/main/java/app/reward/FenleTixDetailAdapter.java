/*
 * Shows the rewards a user can exchange points for, one RecyclerView row per gift. Each row shows
 * the gift's name, its point cost and its image. The adapter compares each gift's cost with the
 * user's point balance given at construction. Gifts the user can afford get an active exchange
 * button that is wired to the listener. Gifts that cost more are covered by a mask and have their
 * click handler removed.
 */
package app.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;
import java.util.List;

import app.fragment.ImageLoader;

import app.event.AppContextHolder;
import app.event.ColorResources;
import app.resources.DrawableIds;
import app.event.ViewIds;
import app.event.LayoutIds;
import app.event.StringRes2;

import ixdabex.popup.ClickHandler;

public class FenleTixDetailAdapter extends RecyclerView.Adapter {

    public List<RewardPointGiftList> giftList = new ArrayList<RewardPointGiftList>();

    public int userPoint;

    public OnExchangeListener listener;

    public interface OnExchangeListener {

        void onExchange(RewardPointGiftList item);
    }

    public FenleTixDetailAdapter(List<RewardPointGiftList> gifts, int point, OnExchangeListener listener) {

        // The caller's list is kept by reference, which replaces the empty default list. Later
        // changes to that list show up only after the adapter is notified, and a null list makes
        // getItemCount throw.
        this.giftList = gifts;
        // The balance is read only when a row is bound. After changing it, rows must be rebound
        // before their masks and buttons change.
        this.userPoint = point;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.reward_gift_detail_list_item, parent, false);
        return new GiftViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return giftList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GiftViewHolder giftHolder = (GiftViewHolder) holder;
        final RewardPointGiftList giftItem = giftList.get(position);
        // The balance and listener are captured per bind, so each row reflects the values that
        // held when it was last bound.
        final int userPoint = this.userPoint;
        final OnExchangeListener exchangeListener = this.listener;

        giftHolder.nameView.setText(giftItem.getName());
        // The cost is followed directly by a localized suffix string, so a cost of 300 shows as
        // "300" plus that text.
        giftHolder.pointView.setText(String.valueOf(giftItem.getPoint()) + AppContextHolder.getAppResources().getString(StringRes2.rewardpoint_bottom_pointtext));

        // The stored image URL gets "https:" put in front, so it is expected to begin with "//".
        ImageLoader.from(giftHolder.itemView.getContext())
                .load("https:"+giftItem.getImageUrl(), giftHolder.picView);

        // Gifts the user can afford are exchangeable; the others are masked and not clickable
        if (giftItem.getPoint() <= userPoint) {
            // A cost equal to the balance counts as affordable: with 500 points, a 500-point gift
            // is enabled and a 501-point gift is masked. Both branches set every styled property
            // because holders are recycled between gifts.
            giftHolder.maskView.setVisibility(View.GONE);
            giftHolder.exchangeView.setText(StringRes2.reward_can_exchange_lint_text);
            giftHolder.exchangeView.setTextColor(ContextCompat.getColor(giftHolder.itemView.getContext(), ColorResources.white));
            giftHolder.exchangeView.setBackgroundResource(DrawableIds.bg_reward_exchange_item);

            // A new handler is built with this row's gift on every bind, so a recycled row never
            // refers to an earlier gift.
            giftHolder.exchangeView.setOnClickListener(new ClickHandler(exchangeListener, giftItem));
        } else {
            giftHolder.maskView.setVisibility(View.VISIBLE);
            giftHolder.exchangeView.setText(StringRes2.reward_not_exchange_lint_text);
            giftHolder.exchangeView.setTextColor(ContextCompat.getColor(giftHolder.itemView.getContext(), ColorResources.cms_color_black_40));
            giftHolder.exchangeView.setBackgroundResource(DrawableIds.bg_reward_not_exchange_item);

            // Clearing the listener keeps a recycled row, previously bound to an affordable gift,
            // from still running that gift's exchange action.
            giftHolder.exchangeView.setOnClickListener(null);
        }
    }

    public static class GiftViewHolder extends RecyclerView.ViewHolder {

        public static final int ITEM_TYPE = 0;
        public ImageView picView;
        public TextView nameView;
        public TextView pointView;
        public ImageView maskView;
        public TextView exchangeView;

        public GiftViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused on every later bind.
            picView = (ImageView) itemView.findViewById(ViewIds.reward_list_item_pic);
            nameView = (TextView) itemView.findViewById(ViewIds.reward_name_item_title);
            pointView = (TextView) itemView.findViewById(ViewIds.reward_exchange_text);
            maskView = (ImageView) itemView.findViewById(ViewIds.reward_list_item_disable_mask);
            exchangeView = (TextView) itemView.findViewById(ViewIds.reward_can_exchange_text);
        }
    }
}
