/*
 * Dialog button listener with four shared instances and an action chosen by the type fixed at
 * construction. Types 0 and 1 dismiss the dialog, type 2 does nothing, and any other type,
 * including 3 from SETTINGS, stores true for the link-color trigger preference.
 */
package app.dialog;

import android.content.DialogInterface;

import theme.ThemeManager;

public final class CmsLinkColorOnListener implements DialogInterface.OnClickListener {
    public static final CmsLinkColorOnListener CHECKSUM = new CmsLinkColorOnListener(0);
    public static final CmsLinkColorOnListener PASSWORD = new CmsLinkColorOnListener(1);
    public static final CmsLinkColorOnListener CART = new CmsLinkColorOnListener(2);
    public static final CmsLinkColorOnListener SETTINGS = new CmsLinkColorOnListener(3);
    public final int type;

    public CmsLinkColorOnListener(int type) {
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
            default: {
                // Uses the same key the off listener sets to false, so whichever of the two runs
                // last decides the stored value; commit() writes synchronously.
                ThemeManager.getInstance().preferences.edit().putBoolean("com.torlanix.cms.cms_link_color_trigger", true).commit();
                break;
            }
        }
    }
}
