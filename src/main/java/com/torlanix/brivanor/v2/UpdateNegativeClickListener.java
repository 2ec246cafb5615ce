package com.torlanix.brivanor.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * Update button of the "update the app to get this present" alert: opens the app's store page.
 */
public class UpdateNegativeClickListener implements DialogInterface.OnClickListener {

    public final BrivaNorFragmentV2.Host host;

    public UpdateNegativeClickListener(BrivaNorFragmentV2.Host host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FragmentActivity activity = host.getFragment().getActivity();
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
