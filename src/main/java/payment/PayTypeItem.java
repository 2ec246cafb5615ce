/*
 * Payment option row: a fixed display pay type, a selection flag that starts false, and an
 * optional coupon id.
 */
package payment;

import androidx.annotation.NonNull;

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType;

public class PayTypeItem {
    public final DisplayPayType displayPayType;
    public boolean selected = false;
    public Long couponId;

    public PayTypeItem(@NonNull DisplayPayType payType) {
        this.displayPayType = payType;
    }
}
