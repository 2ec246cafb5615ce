/*
 * Dialog button listener whose action is chosen by an integer type fixed at construction, with
 * shared instances for types 0 through 4. Types 0, 1 and 3 dismiss the dialog, type 2 does
 * nothing, and any other type, including 4 from SETTINGS, stores false for the link-color trigger
 * preference.
 */
package app.dialog;

import android.content.DialogInterface;

import theme.ThemeManager;

public final class CmsLinkColorOffListener implements DialogInterface.OnClickListener {
    public static final CmsLinkColorOffListener CHECKSUM = new CmsLinkColorOffListener(0);
    public static final CmsLinkColorOffListener PASSWORD = new CmsLinkColorOffListener(1);
    public static final CmsLinkColorOffListener CART = new CmsLinkColorOffListener(2);
    public static final CmsLinkColorOffListener DIALOG_DISMISS = new CmsLinkColorOffListener(3);
    public static final CmsLinkColorOffListener SETTINGS = new CmsLinkColorOffListener(4);
    public final int type;

    public CmsLinkColorOffListener(int type) {
        super();
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.type) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                dialog.dismiss();
                break;
            }
            default: {
                // commit() writes synchronously, so the value is saved before onClick returns. The
                // dialog is not dismissed in this branch.
                ThemeManager.getInstance().preferences.edit().putBoolean("com.torlanix.cms.cms_link_color_trigger", false).commit();
                break;
            }
        }
    }
}
