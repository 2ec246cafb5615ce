package com.torlanix.base.facebook.model;

/**
 * The author of a fan page post (the page itself): its name.
 */
public class FBFrom {

    private String name;

    public String getName() {
        return name;
    }
}
