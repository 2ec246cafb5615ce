package com.torlanix.data.model.notify;

/** The reply to saving the e-mail notification settings: ReturnCode and Message. */
public class UpdateEmailNotification {
    private String ReturnCode;
    private String Message;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessagae() {
        return Message;
    }
}
