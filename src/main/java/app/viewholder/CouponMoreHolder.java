/*
 * Holds the my_coupon_more_button text view, found once when the holder is built and given the
 * theme's text button style at that time.
 */
package app.viewholder;

import android.view.View;
import android.widget.TextView;

import app.coupon.CouponIds;
import theme.ThemeManager;
import adapter.BaseViewHolder;

public class CouponMoreHolder extends BaseViewHolder {

    public TextView moreButton;

    public CouponMoreHolder(View itemView) {
        super(itemView);
        moreButton = (TextView) itemView.findViewById(CouponIds.my_coupon_more_button);
        ThemeManager.getInstance().applyTextButtonStyle(this.moreButton);
    }
}
