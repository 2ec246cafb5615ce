/*
 * Shipping option row pairing a display shipping type with an optional shipping coupon. The coupon
 * flag starts false, and isSelected defaults to false.
 */
package payment;

import com.torlanix.data.model.ecoupon.ShippingCouponDetail;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType;

public class ShippingItem {
    public boolean isCouponApplied = false;
    public boolean isSelected;
    public DisplayShippingType shippingType;
    public ShippingCouponDetail shippingCoupon;

    public ShippingItem(DisplayShippingType shippingType) {
        this.shippingType = shippingType;
    }
}
