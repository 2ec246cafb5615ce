/*
 * Shared click handler that sets the global ixroRixConfirmed flag to true for any button of the
 * dialog, since the pressed button is never checked.
 */
package notify.setting;

import android.content.DialogInterface;

import com.torlanix.settings.SettingsFragment;

import globaldata.GlobalDataSetting;

public final class IxroRixConfirmListener implements DialogInterface.OnClickListener {
    public static final IxroRixConfirmListener INSTANCE = new IxroRixConfirmListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initFlag = SettingsFragment.initFlag;
        GlobalDataSetting.getInstance().ixroRixConfirmed = true;
    }
}
