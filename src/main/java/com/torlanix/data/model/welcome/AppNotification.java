package com.torlanix.data.model.welcome;

/**
 * The app's service notice read at start: Status "online" lets the app open; any other status
 * stops it with OfflineMessage.
 */
public class AppNotification {
    public String Status;
    public String OfflineMessage;
}
