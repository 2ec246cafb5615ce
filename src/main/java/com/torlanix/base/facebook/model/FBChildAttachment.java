package com.torlanix.base.facebook.model;

/**
 * One child attachment of a link post (a page of its carousel): its picture, name and link.
 */
public class FBChildAttachment {

    public String picture;
    public String name;
    public String link;
}
