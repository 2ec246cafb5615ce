package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/** The member form reply: Data holds the member's form fields. */
public class VipMemberItemData {
    private Datum Data;

    public Datum getDatum() {
        return Data;
    }

    /** The member's form fields. */
    public static class Datum {
        private List<VipMemberItemCommon> Members = new ArrayList<>();

        public List<VipMemberItemCommon> getMembers() {
            return Members;
        }
    }
}
