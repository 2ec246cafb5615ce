/*
 * Shows the inherited web view with controls and titles it with the loyalty point instruction
 * string on creation.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.os.Bundle;

import com.torlanix.web.WebViewWithControlsFragment;

import app.event.StringRes2;

public class LoyaltyPointRuleFragment extends WebViewWithControlsFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is stored in the inherited actionBarTitle field as well as shown.
        this.setActionBarTitle(actionBarTitle = getString(StringRes2.actionbar_title_loyalty_point_instruction));
    }
}
