/*
 * Shows a centered empty-state message: the constructor inflates the empty layout and keeps its
 * text view, which setEmptyWording later fills.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.LayoutIds;
import app.event.ViewIds;

/**
 * 會員忠誠點數 - empty state 空狀態
 */
public class MemberLoyaltyPointEmptyView extends RelativeLayout {
    public TextView emptyText;

    public MemberLoyaltyPointEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent, so it is attached by addView at the end and gets the default
        // child layout params.
        View root = inflate(getContext(), LayoutIds.member_loyalty_point_empty_view, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        emptyText = root.findViewById(ViewIds.member_loyalty_point_empty_text);

        setGravity(Gravity.CENTER);
        addView(root);
    }

    public void setEmptyWording(String emptyWording) {
        emptyText.setText(emptyWording);
    }
}
