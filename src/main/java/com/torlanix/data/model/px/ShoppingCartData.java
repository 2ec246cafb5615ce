package com.torlanix.data.model.px;

import com.torlanix.data.model.shoppingcart.v4.DisplayPayType;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType;
import com.torlanix.data.model.shoppingcart.v4.PromotionList;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.TelreMex;

import java.math.BigDecimal;
import java.util.List;

/**
 * The cart's content as the cart and quick-checkout APIs send it: the sale page groups, sold-out
 * and unmapped items, totals and fees, the selected pay and shipping types, promotions, promo
 * code and free-shipping coupons, and the next-step button state.
 */
public class ShoppingCartData {
    private BigDecimal TotalPrice;
    private BigDecimal SubTotalPayment;
    private BigDecimal TotalPayment;
    private Integer TotalQty;
    private BigDecimal ShippingFee;
    private BigDecimal NormalPromotionDiscount;
    private BigDecimal ECouponDiscount;
    private List<SalePageGroupList> SalePageGroupList;
    private List<Object> SalePageGiftECouponGroupList;
    private List<TelreMex> SoldOutSalePage;
    private List<TelreMex> UnMappingCheckoutTelreMex;
    private List<ReachQtyPromotionList> ReachQtyPromotionList;
    private List<PromotionList> PromotionList;
    private PayType PayType;
    private CheckoutType CheckoutType;
    private DisplayPayType SelectedCheckoutPayTypeGroup;
    private DisplayShippingType SelectedCheckoutShippingTypeGroup;
    private Overweight Overweight;
    private PromoCodeInfo PromoCodeInfo;
    private Long SelectedFreeShippingECouponSlaveId;
    private List<FreeShippingECoupon> FreeShippingECouponList;
    private RetailStoreShippingInfo RetailStoreShippingInfo;
    private NextStepButtonInfo NextStepButtonInfo;
    private NextStepAlert NextStepAlert;
    private LoyaltyPoint LoyaltyPoint;

    public BigDecimal getTotalPrice() {
        return TotalPrice;
    }

    public BigDecimal getSubTotalPayment() {
        return SubTotalPayment;
    }

    public BigDecimal getTotalPayment() {
        return TotalPayment;
    }

    public Integer getTotalQty() {
        return TotalQty;
    }

    public BigDecimal getShippingFee() {
        return ShippingFee;
    }

    public BigDecimal getNormalPromotionDiscount() {
        return NormalPromotionDiscount;
    }

    public BigDecimal getECouponDiscount() {
        return ECouponDiscount;
    }

    public List<SalePageGroupList> getSalePageGroupList() {
        return SalePageGroupList;
    }

    public List<Object> getSalePageGiftECouponGroupList() {
        return SalePageGiftECouponGroupList;
    }

    public List<TelreMex> getSoldOutSalePage() {
        return SoldOutSalePage;
    }

    public List<TelreMex> getUnMappingCheckoutTelreMex() {
        return UnMappingCheckoutTelreMex;
    }

    public List<ReachQtyPromotionList> getReachQtyPromotionList() {
        return ReachQtyPromotionList;
    }

    public List<PromotionList> getPromotionList() {
        return PromotionList;
    }

    public PayType getPayType() {
        return PayType;
    }

    public CheckoutType getCheckoutType() {
        return CheckoutType;
    }

    public DisplayPayType getSelectedCheckoutPayTypeGroup() {
        return SelectedCheckoutPayTypeGroup;
    }

    public DisplayShippingType getSelectedCheckoutShippingTypeGroup() {
        return SelectedCheckoutShippingTypeGroup;
    }

    /** The shopper's choices, sent with the cart when it is recalculated. */
    public void setSelectedCheckoutPayTypeGroup(DisplayPayType payType) {
        SelectedCheckoutPayTypeGroup = payType;
    }

    public void setSelectedCheckoutShippingTypeGroup(DisplayShippingType shippingType) {
        SelectedCheckoutShippingTypeGroup = shippingType;
    }

    public Overweight getOverweight() {
        return Overweight;
    }

    public PromoCodeInfo getPromoCodeInfo() {
        return PromoCodeInfo;
    }

    public Long getSelectedFreeShippingECouponSlaveId() {
        return SelectedFreeShippingECouponSlaveId;
    }

    public List<FreeShippingECoupon> getFreeShippingECouponList() {
        return FreeShippingECouponList;
    }

    public RetailStoreShippingInfo getRetailStoreShippingInfo() {
        return RetailStoreShippingInfo;
    }

    public NextStepButtonInfo getNextStepButtonInfo() {
        return NextStepButtonInfo;
    }

    public NextStepAlert getNextStepAlert() {
        return NextStepAlert;
    }

    /** The member's points the cart offers; null when it offers none. */
    public LoyaltyPoint getLoyaltyPoint() {
        return LoyaltyPoint;
    }

    /** The points held, the most usable on this cart, what those are worth, and whether they are used. */
    public static class LoyaltyPoint {
        private BigDecimal AvailablePoint;
        private BigDecimal MaxUsablePoint;
        private BigDecimal Discount;
        private Boolean IsUsed;

        public BigDecimal getAvailablePoint() {
            return AvailablePoint;
        }

        public BigDecimal getMaxUsablePoint() {
            return MaxUsablePoint;
        }

        public BigDecimal getDiscount() {
            return Discount;
        }

        public boolean getIsUsed() {
            return Boolean.TRUE.equals(IsUsed);
        }

        public void setIsUsed(boolean isUsed) {
            IsUsed = isUsed;
        }
    }

    /** The pay type chosen for the order: its display name and type. */
    public static class PayType {
        private String DisplayName;
        private String Type;

        public String getDisplayName() {
            return DisplayName;
        }

        public String getType() {
            return Type;
        }
    }

    /** The pay types the cart can be checked out with. */
    public static class CheckoutType {
        private List<DisplayShippingType> DisplayShippingTypeList;
        private List<DisplayPayType> DisplayPayTypeList;

        public List<DisplayShippingType> getDisplayShippingTypeList() {
            return DisplayShippingTypeList;
        }

        public List<DisplayPayType> getDisplayPayTypeList() {
            return DisplayPayTypeList;
        }
    }

    /** Set when the cart is too heavy for the shipping type; the message to show. */
    public static class Overweight {
        private String OverweightMessage;

        public String getOverweightMessage() {
            return OverweightMessage;
        }
    }

    /** The promo code entered for the cart, whether it matched and the discount it gives. */
    public static class PromoCodeInfo {
        private String PromoCode;
        private Boolean IsMatched;
        private BigDecimal DiscountPrice;

        public String getPromoCode() {
            return PromoCode;
        }

        public Boolean getIsMatched() {
            return IsMatched;
        }

        public BigDecimal getDiscountPrice() {
            return DiscountPrice;
        }
    }

    /** A free-shipping coupon the member holds, by slave id, with its discount. */
    public static class FreeShippingECoupon {
        private Long SlaveId;
        private BigDecimal DiscountPrice;

        public Long getSlaveId() {
            return SlaveId;
        }

        public BigDecimal getDiscountPrice() {
            return DiscountPrice;
        }
    }

    /** Retail-store shipping details: the SKU outer ids that must be bought. */
    public static class RetailStoreShippingInfo {
        private List<String> ForcedPurchasedList;

        public List<String> getForcedPurchasedList() {
            return ForcedPurchasedList;
        }
    }

    /** Whether the next-step button is enabled, and the message when it is not. */
    public static class NextStepButtonInfo {
        private Boolean IsEnable;
        private String DisableMessage;

        public Boolean getIsEnable() {
            return IsEnable;
        }

        public String getDisableMessage() {
            return DisableMessage;
        }
    }

    /** An alert shown before the next step, with its two buttons. */
    public static class NextStepAlert {
        private String Message;
        private AlertButton LeftButton;
        private AlertButton RightButton;
        private Boolean IsShowPopup;

        public String getMessage() {
            return Message;
        }

        public AlertButton getLeftButton() {
            return LeftButton;
        }

        public AlertButton getRightButton() {
            return RightButton;
        }

        public Boolean getIsShowPopup() {
            return IsShowPopup;
        }
    }

    /** A button of the next-step alert: label, action type and path. */
    public static class AlertButton {
        private String Name;
        private String Type;
        private String Path;

        public String getName() {
            return Name;
        }

        public String getType() {
            return Type;
        }

        public String getPath() {
            return Path;
        }
    }
}
