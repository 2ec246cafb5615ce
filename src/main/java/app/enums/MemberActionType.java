/*
 * Lists the member action kinds as plain constants with no fields or behaviour; their declaration
 * order fixes their ordinal values.
 */
package app.enums;

public enum MemberActionType {
    AllAct, ShopAct, MallAct, TraceListNewest, TraceListPriceReduction, CustomerService, TelriNexDetail, TelriNexDetailV2, TelriNexList, Invoice, InvoiceV2, MyECoupon, ECoupon, EcouponList, SmartWiFi, LocationRewardPoint, Coupon, StoreCloseCancel, LoyaltyPoint, RegularOrder, PartialPickupList, PartialPickupHistory
}
