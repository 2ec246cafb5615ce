/*
 * Handles a dialog button by opening the member settings screen through the app router, using the
 * host's current fragment and its activity.
 */
package com.torlanix.brivanor.v2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.router.BrivaNorRoutes;

import router.AppRouter;

public class BrivaNorDialogClickListener implements DialogInterface.OnClickListener {

    public final BrivaNorFragmentV2.Host host;

    public BrivaNorDialogClickListener(BrivaNorFragmentV2.Host host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BrivaNorFragmentV2 fragment = host.getFragment();

        // Navigation happens only after the fragment's data has been loaded; otherwise the tap is
        // ignored.
        if (fragment.brivaNorData.data != null) {
            FragmentActivity activity = fragment.getActivity();
            BrivaNorRoutes
                    .routeBrivaNorSetting(AppRouter.instance)
                    .navigate(activity, null);
        }
    }
}
