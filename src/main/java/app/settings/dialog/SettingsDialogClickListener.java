/*
 * A dialog button listener whose action depends on type: 0 dismisses the dialog, and any other
 * value sets a stored boolean preference to false. Two shared instances cover the two uses.
 */
package app.settings.dialog;

import android.content.DialogInterface;

import app.config.CmsConfig;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {

    public static final SettingsDialogClickListener DISMISS_LISTENER =
            new SettingsDialogClickListener(0);

    public static final SettingsDialogClickListener RESET_STAFF_BOARD_LISTENER =
            new SettingsDialogClickListener(1);

    public final int type;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;

            default:
                // commit writes the preference synchronously before onClick returns; this branch
                // never calls dismiss itself.
                CmsConfig.getInstance().preferences.edit().putBoolean(
                    "com.torlanix.cms.preference.ixroRixToggle", false).commit();
                break;
        }
    }

    public SettingsDialogClickListener(int type) {
        this.type = type;
    }
}
