/*
 * Keeps the coupon title text view, looked up once from the row view so binding code can set it
 * directly.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import app.coupon.CouponIds;
import adapter.BaseViewHolder;

public class CouponTitleHolder extends BaseViewHolder {

    public TextView titleView;

    public CouponTitleHolder(View itemView) {
        super(itemView);
        titleView = (TextView)itemView.findViewById(CouponIds.coupon_list_item_title);
    }
}
