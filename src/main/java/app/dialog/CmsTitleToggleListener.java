/*
 * Picks a dialog click action from the type given at construction. Types 0 and 1 dismiss the
 * dialog, 2 does nothing, and any other value, including 3 from SETTINGS, sets the title-toggle
 * preference in CmsConfig.
 */
package app.dialog;

import android.content.DialogInterface;

import app.config.CmsConfig;

public final class CmsTitleToggleListener implements DialogInterface.OnClickListener {
    public static final CmsTitleToggleListener CHECKSUM = new CmsTitleToggleListener(0);
    public static final CmsTitleToggleListener PASSWORD = new CmsTitleToggleListener(1);
    public static final CmsTitleToggleListener NAVIGATION = new CmsTitleToggleListener(2);
    public static final CmsTitleToggleListener SETTINGS = new CmsTitleToggleListener(3);
    public final int type;

    public CmsTitleToggleListener(int type) {
        super();
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int currentType = this.type;
        if(currentType == 0) {
            dialog.dismiss();
        }
        else if(currentType == 1) {
            dialog.dismiss();
        }
        else if(currentType == 2) {
        }
        else {
            // The value written is always true, and the dialog is left open in this branch;
            // commit() saves it before returning.
            CmsConfig.getInstance().preferences.edit().putBoolean("com.torlanix.cms.preference.cmsTitleToggle", true).commit();
        }
    }
}
