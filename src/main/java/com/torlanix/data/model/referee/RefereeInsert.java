package com.torlanix.data.model.referee;

/** The reply to binding a referee: ReturnCode, Message and the bound referee's name and store. */
public class RefereeInsert {
    private String ReturnCode;
    private String Message;
    private Referee Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Referee getDatum() {
        return Data;
    }

    /** The bound referee: their name and their store's name. */
    public static class Referee {
        public String Name;
        public String LocationName;
    }
}
