package com.torlanix.brivanor.v2;

/**
 * OK button of the birthday present's "update the app" alert: closes the alert, as for the
 * open-card present.
 */
public class BirthdayUpdatePositiveClickListener extends UpdatePositiveClickListener {

    public BirthdayUpdatePositiveClickListener(BrivaNorFragmentV2.Host host) {
        super(host);
    }
}
