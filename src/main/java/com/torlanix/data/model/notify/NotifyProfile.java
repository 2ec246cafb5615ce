package com.torlanix.data.model.notify;

/** One push notification switch of the member: its type (an OrderNotificationType name) and state. */
public class NotifyProfile {
    public String type;
    public boolean switchValue;
}
