package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One e-coupon of the shop as the server sends it: id, type, discount type, how many there are
 * and its valid period; for a member's coupon also the slave id, the discount (price or percent),
 * the minimum order, the piece threshold for gifts, the ticket text, the image, the use end date
 * and how it is verified in store.
 */
public class ECouponDetail implements Serializable {
    public int Id;
    public long SlaveId;
    public String TypeDef;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public int CouponTotalCount;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate UsingEndDateTime;
    public boolean HasECouponUsingMinPrice;
    public BigDecimal ECouponUsingMinPrice = BigDecimal.ZERO;
    public boolean IsApplicableForSomeProducts;
    /** A member's copy that has been used (in store or in an order). */
    public boolean IsUsed;
    public int PieceThreshold;
    public String TicketDisplayText;
    public String ImgUrl;
    public String ECouponVerificationTypeDef;
    /** What the coupon costs in loyalty points (the point exchange list). */
    public int PointCost;

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    public double getDiscountPercent() {
        return DiscountPercent;
    }

    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    public boolean isApplicableForSomeProducts() {
        return IsApplicableForSomeProducts;
    }

    public int getPieceThreshold() {
        return PieceThreshold;
    }

    public String getECouponVerificationTypeDef() {
        return ECouponVerificationTypeDef;
    }
}
