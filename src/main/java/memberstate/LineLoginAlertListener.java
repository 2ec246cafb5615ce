package memberstate;

import android.content.DialogInterface;

/**
 * OK button of the alert telling a LINE login member that the password can't be changed here:
 * closes the alert.
 */
public final class LineLoginAlertListener implements DialogInterface.OnClickListener {

    public static final LineLoginAlertListener INSTANCE = new LineLoginAlertListener();

    private LineLoginAlertListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
