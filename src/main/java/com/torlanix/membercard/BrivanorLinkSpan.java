/*
 * Clickable text span in a fixed blue with the underline removed; its click takes the context from
 * the outer view of the helper's form listener.
 */
package com.torlanix.membercard;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torlanix.brivanor.ui.BrivanorDataScrollView$MemberFormListener;

import navigation.ActivityLauncher;

/**
 * A link-styled span that, when pressed, opens a page through {@link ActivityLauncher}.
 */
public class BrivanorLinkSpan extends ClickableSpan {

    public final VipMemberFormHelper owner;

    public BrivanorLinkSpan(VipMemberFormHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clicks before the helper gets a listener are ignored; the listener must be a
        // BrivanorDataScrollView$MemberFormListener or the cast throws.
        if (owner.listener != null) {
            ActivityLauncher.openLink(
                    ((BrivanorDataScrollView$MemberFormListener) owner.listener).this$0.getContext());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#0094FC"));
        ds.setUnderlineText(false);
    }
}
