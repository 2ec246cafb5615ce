package com.torlanix.data.model.referee;

/** The member's referee: whether there is one, their name and their store's name. */
public class HasRefereeInfo {
    private boolean HasRefereeMan;
    private String Name;
    private String LocationName;

    public boolean isHasRefereeMan() {
        return HasRefereeMan;
    }

    public String getName() {
        return Name;
    }

    public String getLocationName() {
        return LocationName;
    }
}
