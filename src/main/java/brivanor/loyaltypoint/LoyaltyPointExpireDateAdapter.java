/*
 * Shows one row per LoyaltyPointInfo in a RecyclerView, each with an expiry line and a formatted
 * balance. Rows are inflated from one layout and wrapped in LoyaltyPointExpireDateViewHolder, and
 * binding reads items by position. Because items is a plain public list, whoever replaces or
 * changes it must also notify the adapter.
 */
package brivanor.loyaltypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.LayoutIds;
import app.event.StringRes2;
import app.fragment.BubbleHintInfo;
import app.util.DateFormatter;

import com.torlanix.data.model.brivanor.LoyaltyPointInfo;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyPointExpireDateAdapter extends RecyclerView.Adapter {

    public List<LoyaltyPointInfo> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(LayoutIds.member_loyalty_point_expire_date_viewholder, parent, false);
        return new LoyaltyPointExpireDateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LoyaltyPointExpireDateViewHolder viewHolder = (LoyaltyPointExpireDateViewHolder) holder;
        LoyaltyPointInfo loyaltyPointInfo = items.get(position);
        // Three outcomes: a permanent-validity date shows a fixed string, any other date fills the
        // invalid-date template, and a null entry or null date clears the text so a recycled row
        // does not keep the previous row's text.
        if (loyaltyPointInfo != null && loyaltyPointInfo.getExpireDate() != null) {
            if (AdvertisingIdProvider.isPermanentValidity(loyaltyPointInfo.getExpireDate())) {
                viewHolder.expireDateText.setText(viewHolder.itemView.getResources()
                        .getString(StringRes2.member_loyalty_point_permanent_validity));
            } else {
                // The DateFormatter object itself is the format argument; the template receives
                // its string form after applyDefaultFormat has run.
                DateFormatter formatter = new DateFormatter(loyaltyPointInfo.getExpireDate());
                formatter.applyDefaultFormat();
                viewHolder.expireDateText.setText(viewHolder.itemView.getContext()
                        .getString(StringRes2.member_loyalty_point_invalid_date, formatter));
            }
        } else {
            viewHolder.expireDateText.setText("");
        }
        // Points are cleared for a null entry for the same recycling reason.
        if (loyaltyPointInfo != null) {
            viewHolder.pointsText.setText(BubbleHintInfo.formatPoint(loyaltyPointInfo.getBalancePoint()));
        } else {
            viewHolder.pointsText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
