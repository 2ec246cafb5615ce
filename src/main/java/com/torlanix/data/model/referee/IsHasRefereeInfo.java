package com.torlanix.data.model.referee;

/** The reply to whether the member has a referee; Data is the referee. */
public class IsHasRefereeInfo {
    private String ReturnCode;
    private HasRefereeInfo Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public HasRefereeInfo getData() {
        return Data;
    }
}
