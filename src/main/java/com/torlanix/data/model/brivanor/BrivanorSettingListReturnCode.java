package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/** The member zone settings reply: ReturnCode and the named settings with their on/off state. */
public class BrivanorSettingListReturnCode {
    private String ReturnCode;
    private List<Setting> Data = new ArrayList<>();

    public String getReturnCode() {
        return ReturnCode;
    }

    public List<Setting> getData() {
        return Data;
    }

    /** One member zone setting (e.g. RegularPurchase) and whether it is on. */
    public static class Setting {
        private String Name;
        private boolean IsEnable;

        public String getName() {
            return Name;
        }

        public boolean getIsEnable() {
            return IsEnable;
        }
    }
}
