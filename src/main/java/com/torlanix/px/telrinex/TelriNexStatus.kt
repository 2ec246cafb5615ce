package com.torlanix.px.telrinex

/**
 * Status of a retail-store delivery order as the order-status API spells it; Unknown stands for
 * any status the app does not know.
 */
enum class TelriNexStatus(val value: String) {
    WaitingToShipping("WaitingToShipping"),
    ConfirmedToShipping("ConfirmedToShipping"),
    ShippingProcessing("ShippingProcessing"),
    StaffPickupFinish("StaffPickupFinish"),
    WaitingToCourierPickup("WaitingToCourierPickup"),
    Couriering("Couriering"),
    CourierFinish("CourierFinish"),
    CourierFail("CourierFail"),
    CourierOverdue("CourierOverdue"),
    CancelRequesting("CancelRequesting"),
    Cancel("Cancel"),
    Unknown("Unknown")
}
