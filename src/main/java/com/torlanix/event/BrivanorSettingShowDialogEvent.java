package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;

/**
 * Posted on the EventBus when a member data field with a drop-down is tapped: the field (info)
 * and its input view (view), which the picked value is written into.
 */
public class BrivanorSettingShowDialogEvent {
    private final VipMemberItemCommon info;
    private final View view;

    public BrivanorSettingShowDialogEvent(VipMemberItemCommon info, View view) {
        this.info = info;
        this.view = view;
    }

    public VipMemberItemCommon getInfo() {
        return info;
    }

    public View getView() {
        return view;
    }
}
