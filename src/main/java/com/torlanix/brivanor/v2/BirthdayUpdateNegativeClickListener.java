package com.torlanix.brivanor.v2;

/**
 * Update button of the birthday present's "update the app" alert: opens the app's store page, as
 * for the open-card present.
 */
public class BirthdayUpdateNegativeClickListener extends UpdateNegativeClickListener {

    public BirthdayUpdateNegativeClickListener(BrivaNorFragmentV2.Host host) {
        super(host);
    }
}
