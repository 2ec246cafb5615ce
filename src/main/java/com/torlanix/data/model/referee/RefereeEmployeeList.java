package com.torlanix.data.model.referee;

import java.util.ArrayList;

/** The reply listing a store's employees who can be picked as referee. */
public class RefereeEmployeeList {
    private String ReturnCode;
    private String Message;
    private Employees Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Employees getDatum() {
        return Data;
    }

    /** The store's employees. */
    public static class Employees {
        public ArrayList<RefereeEmployeeListInfo> EmployeeList = new ArrayList<>();
    }
}
