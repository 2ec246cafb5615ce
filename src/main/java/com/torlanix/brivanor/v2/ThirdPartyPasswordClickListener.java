package com.torlanix.brivanor.v2;

import android.content.DialogInterface;

/**
 * Confirm button of the alert telling a third-party login member that the password can't be changed
 * here: closes the alert.
 */
public class ThirdPartyPasswordClickListener implements DialogInterface.OnClickListener {

    public final BrivaNorFragmentV2.Host host;

    public ThirdPartyPasswordClickListener(BrivaNorFragmentV2.Host host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
