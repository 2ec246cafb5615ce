/*
 * Lists reward point activities in a RecyclerView. Each row shows the activity's name, its image,
 * its start–end date range and the last date for exchanging gifts. Dates are formatted with a
 * configurable long format and a short format taken from resources. Each bind attaches a new
 * RewardPointClickListener, so a tap hands the row's item to the adapter's listener.
 */
package app.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.reward.RewardPointList;

import java.util.Date;
import java.util.List;

import app.fragment.ImageLoader;

import app.util.DateFormatter;

import app.config.DateFormatConfig;

import app.event.AppContextHolder;
import app.event.ViewIds;
import app.event.LayoutIds;
import app.event.StringRes2;

public class RewardPointListAdapter extends RecyclerView.Adapter {

    public List<RewardPointList> items;

    public OnRewardPointClickListener listener;

    public RewardPointListAdapter(List<RewardPointList> items, OnRewardPointClickListener listener) {
        // The list is held by reference, not copied, and getItemCount reads it directly.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.rewardpoint_list_item, parent, false);
        return new RewardPointViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RewardPointViewHolder rewardHolder = (RewardPointViewHolder) holder;
        RewardPointList item = items.get(position);
        OnRewardPointClickListener listener = this.listener;

        // Both formats are fetched again on every bind, so a changed configuration shows on the
        // next bind.
        final String dateFormat = DateFormatConfig.getDateFormat();
        final String dateShortFormat = AppContextHolder.getAppResources().getString(DateFormatConfig.shortDateFormatResId);

        rewardHolder.nameView.setText(item.getName());
        // Each timestamp is turned into a Date, so it is taken as epoch milliseconds. A null date
        // object makes the bind throw.
        rewardHolder.startDateText = DateFormatter.format(new Date(item.getStartDate().getTimeLong()), dateFormat);
        rewardHolder.endDateText = DateFormatter.format(new Date(item.getEndDate().getTimeLong()), dateFormat);
        // The exchange deadline uses the short format, while the activity range uses the long one.
        rewardHolder.exchangeEndDateText = DateFormatter.format(new Date(item.getExchangeEndDate().getTimeLong()), dateShortFormat);
        // The range shows as start and end joined by "~", for example "<start>~<end>".
        rewardHolder.dateView.setText(rewardHolder.startDateText + "~" + rewardHolder.endDateText);
        // The formatted deadline fills the argument of the rewardpoint_gift_date format string.
        rewardHolder.giftDateView.setText(AppContextHolder.context.getString(StringRes2.rewardpoint_gift_date, rewardHolder.exchangeEndDateText));

        ImageLoader.from(rewardHolder.itemView.getContext())
                .load("https:"+item.getImageUrl(), rewardHolder.picView);

        // A new click listener is built for each bind, so a recycled row reports the item it now
        // shows.
        rewardHolder.rootView.setOnClickListener(new RewardPointClickListener(rewardHolder, listener, item));
    }

    public interface OnRewardPointClickListener {

        void onItemClick(RewardPointList item);
    }

    public static class RewardPointViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView picView;
        public TextView nameView;
        public TextView dateView;
        public TextView giftDateView;

        /**
         * These strings hold the formatted dates from the most recent bind and are overwritten
         * each time the holder is rebound.
         */
        public String startDateText;
        public String endDateText;
        public String exchangeEndDateText;

        public RewardPointViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            picView = (ImageView) itemView.findViewById(ViewIds.rewardpoint_img);
            nameView = (TextView) itemView.findViewById(ViewIds.reward_activity_name);
            dateView = (TextView) itemView.findViewById(ViewIds.reward_activity_date);
            giftDateView = (TextView) itemView.findViewById(ViewIds.reward_activity_giftdate);
        }
    }
}
