/*
 * Shows the member-benefit text of a VIP member card in a single TextView. onCreateView inflates
 * the layout and reads the member data from the arguments. onActivityCreated sets the title, and
 * each onResume copies the card's benefit text into the view.
 */
package com.torlanix.brivanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

public class BrivanorMemberRightFragment extends ActionBarFragment {

    public TextView benefitText;

    /**
     * Set actionbar title
     */
    @Override
    public void onActivityCreated(Bundle bn) {
        super.onActivityCreated(bn);
        this.setActionBarTitle(StringRes2.brivanor_memberright);
    }

    /**
     * Instantiate text view and read member data from arguments
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutIds.brivanor_privacy_layout, container, false);

        this.benefitText = (TextView) layout.findViewById(ViewIds.brivanor_memberright_privacy);

        Bundle bundle = this.getArguments();
        // Arguments must contain "BRIVANOR_DATA". If it is missing, onResume throws
        // NullPointerException.
        this.memberData = bundle.getParcelable("BRIVANOR_DATA");

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the text is set again from the same memberData each time
        // the fragment returns to the foreground. Any null along the getDatum,
        // getVipShopMemberCard or getBenefit chain throws here.
        this.benefitText.setText(memberData.getDatum().getVipShopMemberCard().getBenefit());
    }

    /**
     * This is set in onCreateView and read in onResume, which always runs after it.
     */
    public VipMemberDataRoot memberData;
}
