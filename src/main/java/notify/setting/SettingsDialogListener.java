package notify.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.config.CmsConfig;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public static final SettingsDialogListener ENABLE_STAFF_BOARD = new SettingsDialogListener(0);
    public static final SettingsDialogListener DISMISS = new SettingsDialogListener(1);

    public final int type;

    /** The settings screen whose dialogs the codes of {@link #onSettingsClick} serve; null for the shared handlers. */
    public final SettingsView view;

    public SettingsDialogListener(int type) {
        this(null, type);
    }

    public SettingsDialogListener(SettingsView view, int type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (view != null) {
            onSettingsClick(dialog, which);
            return;
        }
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

    /**
     * The settings screen's dialogs: 0 the SMS promotion notice's OK (nothing more than closing),
     * 1 the hidden options list (the tapped index is the entry's place in the list the screen
     * builds: serial mode, translation debug, then the debug-build entries home page arrangement,
     * CMS colour lock, staff board, cart P0, QA environment, CMS title, hibernation), 2 the update
     * prompt's button (the app's store page opens), 3 and 4 the cart P0 switch on and off.
     */
    private void onSettingsClick(DialogInterface dialog, int which) {
        switch (type) {
            case 1:
                switch (which) {
                    case 0: view.refreshCache(); break;
                    case 1: view.showError(); break;
                    case 2: view.showHelp(); break;
                    case 3: view.showPrivacy(); break;
                    case 4: view.showNotify(); break;
                    case 5: view.dismiss(); break;
                    case 6: view.showToast(); break;
                    case 7: view.onReset(); break;
                    case 8: view.showEmpty(); break;
                    default: break;
                }
                break;
            case 2: {
                Context context = ((Dialog) dialog).getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case 3:
            case 4:
                CmsConfig.getInstance().preferences.edit()
                        .putBoolean("com.torlanix.cms.preference.shoppingCartP0", type == 3).commit();
                break;
            default:
                break;
        }
    }
}
