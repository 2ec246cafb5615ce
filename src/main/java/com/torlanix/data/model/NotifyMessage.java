package com.torlanix.data.model;

/** A push notification's payload: what it targets (TargetType) and its custom value (e.g. a coupon id). */
public class NotifyMessage {
    public String TargetType;
    public String CustomField1 = "";
}
