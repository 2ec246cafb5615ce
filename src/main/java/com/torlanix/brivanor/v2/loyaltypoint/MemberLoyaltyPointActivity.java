/*
 * Gives its base activity a new MemberLoyaltyPointFragment each time createFragment is called.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.NyBaseContentFragmentActivity;

public class MemberLoyaltyPointActivity extends NyBaseContentFragmentActivity {

    @Override
    public Fragment createFragment() {
        return new MemberLoyaltyPointFragment();
    }
}
