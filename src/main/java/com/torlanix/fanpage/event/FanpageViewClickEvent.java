/*
 * Event carrying a clicked fan-page Facebook item and its list position, with the share button's
 * view id kept as a static.
 */
package com.torlanix.fanpage.event;

import com.torlanix.base.facebook.model.FBData;

import app.event.ViewIds;

public class FanpageViewClickEvent {

    public FBData fbData;
    public int position;
    public static int shareButtonId = ViewIds.FBShare;
    public static final int OPEN = 2;

    public FanpageViewClickEvent(FBData fbData, int position) {
        this.fbData = fbData;
        this.position = position;
    }
}
