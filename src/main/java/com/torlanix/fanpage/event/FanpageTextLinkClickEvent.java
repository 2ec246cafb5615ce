package com.torlanix.fanpage.event;

/**
 * Posted on the EventBus when a link in a fan page post is tapped; link is the tapped link text
 * or URL.
 */
public class FanpageTextLinkClickEvent {

    public String link;

    public FanpageTextLinkClickEvent(String link) {
        this.link = link;
    }
}
