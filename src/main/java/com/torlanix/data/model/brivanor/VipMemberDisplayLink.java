package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/** The shop's custom member zone links reply: ReturnCode and the links. */
public class VipMemberDisplayLink {
    private String ReturnCode;
    private List<VipMemberDisplayLinkData> Data = new ArrayList<>();

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<VipMemberDisplayLinkData> getData() {
        return Data;
    }
}
