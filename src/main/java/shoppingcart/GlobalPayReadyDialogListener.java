package shoppingcart;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment;

public final class GlobalPayReadyDialogListener implements DialogInterface.OnClickListener {

    /**
     * Stateless, so one shared instance can serve every dialog.
     */
    public static final GlobalPayReadyDialogListener instance = new GlobalPayReadyDialogListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static state; the click itself needs no further action
        int state = GlobalPayReadyFragment.stateFlag;
    }
}
