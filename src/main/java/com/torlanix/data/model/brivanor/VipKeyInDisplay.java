package com.torlanix.data.model.brivanor;

import java.util.ArrayList;
import java.util.List;

/** How a member form field is entered: the options of its drop-down list. */
public class VipKeyInDisplay {
    private List<VipKeyInDropDownEntity> DropDownEntities = new ArrayList<>();

    public List<VipKeyInDropDownEntity> getDropDownEntities() {
        return DropDownEntities;
    }

    public void setDropDownEntities(List<VipKeyInDropDownEntity> dropDownEntities) {
        DropDownEntities = dropDownEntities;
    }
}
