package com.torlanix.event;

/**
 * Posted on the event bus once a fan page link has been followed one redirect hop: the address
 * to open.
 */
public class FanPageRedirectEvent {

    public final String url;

    public FanPageRedirectEvent(String url) {
        this.url = url;
    }
}
