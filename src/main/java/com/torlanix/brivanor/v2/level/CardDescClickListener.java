/*
 * Opens the card description screen for a tier when the description button is tapped. It passes
 * the description type, the tier's card name, the matched card's HTML description and a flag to
 * leave the title unchanged.
 */
package com.torlanix.brivanor.v2.level;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.brivanor.CrmMemberTier;

import fragmentaction.ActionRunner;

public class CardDescClickListener implements View.OnClickListener {

    public final MemberLevelFragment fragment;
    public final CrmMemberTier tier;

    public CardDescClickListener(MemberLevelFragment fragment, CrmMemberTier tier) {
        this.fragment = fragment;
        this.tier = tier;
    }

    @Override
    public void onClick(View view) {

        FragmentActivity activity = fragment.getActivity();

        // Read at click time from the fragment, which sets matchedCardInfo in onResume before
        // attaching this listener.
        String cardDesc = fragment.matchedCardInfo.Description;

        Bundle bundle = new Bundle();
        bundle.putString("DescType", MemberLevelDescriptionFragment.DescType.CardDesc.toString());
        bundle.putString("MemberCardName", tier.MemberCardName);
        bundle.putString("com.torlanix.extra.html", cardDesc);
        bundle.putBoolean("com.torlanix.extra.ismodifytitle", false);
        ActionRunner runner = ActionRunner.forFragment(MemberLevelDescriptionFragment.class);
        runner.bundle = bundle;
        runner.start(activity);
    }
}
