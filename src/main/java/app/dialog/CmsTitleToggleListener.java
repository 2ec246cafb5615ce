package app.dialog;

import android.content.DialogInterface;

import com.torlanix.module.login.checksum.LoginChecksumFragment;
import com.torlanix.module.login.password.LoginPasswordFragment;
import com.torlanix.navigationpage.NavigationPageFragment;
import com.torlanix.settings.SettingsFragment;

import app.config.CmsConfig;

/**
 * Types 0 and 1 dismiss the dialog, 2 leaves it open, and any other type sets the CMS title toggle
 * preference.
 */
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
        // The static field reads only make sure the owning class is initialized.
        int value;
        int currentType = this.type;
        if(currentType == 0) {
            value = LoginChecksumFragment.Companion.clinitTrigger;
            dialog.dismiss();
        }
        else if(currentType == 1) {
            value = LoginPasswordFragment.Companion.clinitTrigger;
            dialog.dismiss();
        }
        else if(currentType == 2) {
            value = NavigationPageFragment.clinitTrigger;
        }
        else {
            value = SettingsFragment.stabilityParameter;
            // Only true is written here; no branch in this listener clears the flag.
            CmsConfig.getInstance().preferences.edit().putBoolean("com.torlanix.cms.preference.cmsTitleToggle", true).commit();
        }
    }
}
