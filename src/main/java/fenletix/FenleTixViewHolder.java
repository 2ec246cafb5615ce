/*
 * View holders for the reward gift list. A header holder runs its item's click action when the row
 * is tapped. A detail holder shows the title, points and image, and sets the exchange state. Each
 * holder keeps the last item bound, and its click handler reads that item, so a tap acts on
 * whatever was bound most recently.
 */
package fenletix;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import rewardmodel.RewardDetailHeader;
import rewardmodel.RewardGiftDetailItem;
import rewardmodel.RewardGiftItem;

import app.fragment.ImageLoader;

import app.event.AppContextHolder;
import app.event.ColorResources;
import app.resources.DrawableIds;
import app.event.StringRes2;
import app.event.ViewIds;

/**
 * T is the item class each subclass accepts. The adapter calls bind through the raw type, so an
 * item of the wrong class throws a ClassCastException at bind.
 */
public abstract class FenleTixViewHolder<T extends RewardGiftItem> extends RecyclerView.ViewHolder {

    public FenleTixViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T t, int position);

    public static class FenleTixTopViewHolder extends FenleTixViewHolder<RewardDetailHeader> implements View.OnClickListener {

        public RewardDetailHeader item;

        public FenleTixTopViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable. Taps before the first bind do nothing, because item is
            // still null.
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(RewardDetailHeader fenleTixItem, int position) {
            this.item = fenleTixItem;
        }

        @Override
        public void onClick(View view) {
            if (null == item) return;
            if (null != item.clickAction) {
                item.clickAction.run();
            }
        }
    }

    public static class FenleTixDetailViewHolder extends FenleTixViewHolder<RewardGiftItem>
            implements View.OnClickListener {

        public TextView titleView, exchangeTextView, canExchangeView;

        public ImageView picView, maskView;

        public RewardGiftDetailItem item;

        public FenleTixDetailViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.reward_name_item_title);
            exchangeTextView = itemView.findViewById(ViewIds.reward_exchange_text);
            picView = itemView.findViewById(ViewIds.reward_list_item_pic);
            maskView = itemView.findViewById(ViewIds.reward_list_item_disable_mask);
            canExchangeView = itemView.findViewById(ViewIds.reward_can_exchange_text);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(RewardGiftItem fenleTixItem, int position) {
            // Every non-zero type reaches this holder, so each such item must be a
            // RewardGiftDetailItem.
            this.item = (RewardGiftDetailItem) fenleTixItem;
            titleView.setText(item.title);
            // The point count is joined directly to the localized suffix string, with no separator
            // added.
            exchangeTextView.setText(item.point +
                    AppContextHolder.getAppResources().getString(StringRes2.rewardpoint_bottom_pointtext));
            // The stored URL has no scheme, so "https:" is put in front of it before loading into
            // picView.
            ImageLoader.getInstance(itemView.getContext()).displayImage("https:" + item.imageUrl, picView);
            // Both branches set the mask, text, color, background and listener. This way a
            // recycled holder keeps no state from the previous item. The else branch clears the
            // listener, so a gift that cannot be exchanged ignores taps.
            if (item.canExchange) {
                maskView.setVisibility(View.GONE);
                canExchangeView.setText(StringRes2.reward_can_exchange_lint_text);
                canExchangeView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        ColorResources.white));
                canExchangeView.setBackgroundResource(DrawableIds.bg_reward_exchange_item);
                canExchangeView.setOnClickListener(this);
            } else {
                maskView.setVisibility(View.VISIBLE);
                canExchangeView.setText(StringRes2.reward_not_exchange_lint_text);
                canExchangeView.setTextColor(ContextCompat.getColor(itemView.getContext(),
                        ColorResources.cms_color_black_40));
                canExchangeView.setBackgroundResource(DrawableIds.bg_reward_not_exchange_item);
                canExchangeView.setOnClickListener(null);
            }
        }

        @Override
        public void onClick(View view) {
            // Only the exchange text view calls this handler, and only while the bound item can be
            // exchanged.
            if (null == item) return;
            if (null != item.exchangeAction) {
                item.exchangeAction.run();
            }
        }
    }
}
