package com.torlanix.data.model.notify;

/** The member's e-mail notification settings reply: ReturnCode, Message and the settings. */
public class EmailNotification {
    private String ReturnCode;
    private String Message;
    private EmailNotificationData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessagae() {
        return Message;
    }

    public EmailNotificationData getData() {
        return Data;
    }
}
