package com.torlanix.data.model.referee;

import java.util.ArrayList;

/** The reply listing the stores a referee can be picked from. */
public class RefereeLocationList {
    private Locations Data;

    public Locations getDatum() {
        return Data;
    }

    /** The stores. */
    public static class Locations {
        public ArrayList<RefereeLocationListInfo> LocationList = new ArrayList<>();
    }
}
