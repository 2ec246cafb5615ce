package com.torlanix.data.model.brivanor;

/** The shop's member zone display settings reply: ReturnCode, Message and the settings. */
public class VIPMemberDisplaySettings {
    public String ReturnCode;
    public String Message;
    public VIPMemberDisplaySettingsData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public VIPMemberDisplaySettingsData getData() {
        return Data;
    }
}
