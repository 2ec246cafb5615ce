/*
 * Caches the expiry-date and points TextViews of one expiry row, found once from the inflated item
 * view so that each bind skips the hierarchy search.
 */
package brivanor.loyaltypoint;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.ViewIds;

public class LoyaltyPointExpireDateViewHolder extends RecyclerView.ViewHolder {
    public TextView expireDateText;
    public TextView pointsText;

    public LoyaltyPointExpireDateViewHolder(View itemView) {
        super(itemView);
        expireDateText = itemView.findViewById(ViewIds.member_loyalty_point_expire_date);
        pointsText = itemView.findViewById(ViewIds.member_loyalty_point_expire_date_points);
    }
}
