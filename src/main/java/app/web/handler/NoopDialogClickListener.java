/*
 * A single shared dialog button listener whose onClick does nothing, for buttons that need a
 * listener but have no action of their own.
 */
package app.web.handler;

import android.content.DialogInterface;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener {

    public static final NoopDialogClickListener INSTANCE = new NoopDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
