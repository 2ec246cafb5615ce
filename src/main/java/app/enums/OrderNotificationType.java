/*
 * Names the order notification kinds as plain constants without data.
 */
package app.enums;

public enum OrderNotificationType {
    Activity, Shipping, ShippingArrived, ReturnGoodsFinish, RefundFinish, CustomerService, TraceList, TelriNex, ECoupon
}
