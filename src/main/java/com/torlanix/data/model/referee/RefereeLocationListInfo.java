package com.torlanix.data.model.referee;

/**
 * A store in the referee store list: id, name and coordinates (text). Built with only a name for
 * the list's title rows, whose Id stays 0.
 */
public class RefereeLocationListInfo {
    public long Id;
    public String Name;
    public String Latitude;
    public String Longitude;

    public RefereeLocationListInfo() {
    }

    public RefereeLocationListInfo(String name) {
        this.Name = name;
    }
}
