package com.torlanix.data.model.brivanor;

/** One drop-down option of a member form field: the text shown and the value stored. */
public class VipKeyInDropDownEntity {
    private String Desc;
    private String Value;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setValue(String value) {
        Value = value;
    }
}
