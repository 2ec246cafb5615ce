package com.torlanix.brivanor.v2;

import android.content.DialogInterface;

/**
 * Confirm button of the alert telling a Facebook login member that the password can't be changed
 * here: closes the alert.
 */
public class FbPasswordClickListener implements DialogInterface.OnClickListener {

    public final BrivaNorFragmentV2.Host host;

    public FbPasswordClickListener(BrivaNorFragmentV2.Host host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
