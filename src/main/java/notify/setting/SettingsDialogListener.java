package notify.setting;

import android.content.DialogInterface;

import app.config.CmsConfig;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public static final SettingsDialogListener ENABLE_STAFF_BOARD = new SettingsDialogListener(0);
    public static final SettingsDialogListener DISMISS = new SettingsDialogListener(1);

    public final int type;

    public SettingsDialogListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                // Always writes true. This listener never turns the toggle off.
                CmsConfig.getInstance().preferences.edit().putBoolean("com.torlanix.cms.preference.ixroRixToggle", true).commit();
                return;
            }
            default:
                return;
        }
    }
}
