package com.torlanix.brivanor.ui;

import com.torlanix.membercard.VipMemberFormHelper;

/**
 * The member form view's own form listener (the links of the form's text, BrivanorFlagSpan and
 * BrivanorLinkSpan, read it): it holds the form view it belongs to, whose context their pages
 * open in. The spans name it by this binary name and its outer-view field.
 */
public class BrivanorDataScrollView$MemberFormListener implements VipMemberFormHelper.FormListener {

    public final BrivanorDataScrollView this$0;

    public BrivanorDataScrollView$MemberFormListener(BrivanorDataScrollView view) {
        this.this$0 = view;
    }
}
