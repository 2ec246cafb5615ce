package com.torlanix.data.model.notify;

import java.util.List;

/** The request body that saves the member's push notification switches. */
public class NotifyProfileInputData {
    public List<NotifyProfile> appPushProfileDataEntites;
}
