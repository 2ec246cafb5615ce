package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/**
 * One custom member zone link: its title, the group whose URL it opens, whether it is on, and the
 * sections it shows in (e.g. MemberPersonalSection).
 */
public class VipMemberDisplayLinkData {
    private String DisplayText;
    private String GroupName;
    private boolean IsEnable;
    private List<String> PositionToggles = new ArrayList<>();

    public String getDisplayText() {
        return DisplayText;
    }

    public String getGroupName() {
        return GroupName;
    }

    public boolean getIsEnable() {
        return IsEnable;
    }

    public List<String> getPositionToggles() {
        return PositionToggles;
    }
}
