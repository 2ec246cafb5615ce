package com.torlanix.data.model.referee;

/** A store employee who can be picked as referee: id and full name. */
public class RefereeEmployeeListInfo {
    public long Id;
    public String FullName;
}
