package com.torlanix.brivanor.v2;

import android.content.DialogInterface;

/**
 * OK button of the "update the app to get this present" alert: closes the alert.
 */
public class UpdatePositiveClickListener implements DialogInterface.OnClickListener {

    public final BrivaNorFragmentV2.Host host;

    public UpdatePositiveClickListener(BrivaNorFragmentV2.Host host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
