package com.torlanix.data.model.notify;

import java.util.ArrayList;

/** The member's push notification switches reply. */
public class NotifyProfileReturnCode {
    public ProfileData Data;

    /** The push switches. */
    public static class ProfileData {
        public ArrayList<NotifyProfile> APPPushProfileList = new ArrayList<>();
    }
}
