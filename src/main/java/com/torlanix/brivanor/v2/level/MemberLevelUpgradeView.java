/*
 * Renders one upgrade page in the member level pager. It inflates its layout into itself and
 * exposes the child views as public fields, which MemberLevelPagerAdapter fills for each card
 * level.
 */
package com.torlanix.brivanor.v2.level;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.event.AppUtils;
import app.event.LayoutIds;
import app.event.ViewIds;

public class MemberLevelUpgradeView extends LinearLayout {

    public TextView descTitleText;
    public WebView descWebView;
    public LinearLayout rateLayout;
    public TextView renewRuleText;
    public TextView renewRuleTitleText;
    public TextView questionText;
    public ImageView questionImage;

    public MemberLevelUpgradeView(Context context) {
        super(context);
        // With attachToRoot true, the inflated content is added to this layout, so every lookup
        // below searches this view's own children.
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.member_level_upgrade_view, this, true);
        questionImage = inflate.findViewById(ViewIds.img_member_level_question);
        questionText = inflate.findViewById(ViewIds.txv_member_level_question);
        rateLayout = inflate.findViewById(ViewIds.member_level_upgrade_rate_layout);
        descTitleText = inflate.findViewById(ViewIds.member_level_upgrade_desc_title);
        renewRuleTitleText = inflate.findViewById(ViewIds.member_level_upgrade_renew_rule_title);
        renewRuleText = inflate.findViewById(ViewIds.member_level_upgrade_renew_rule);
        descWebView = inflate.findViewById(ViewIds.member_level_upgrade_desc);
        // Color 0 is fully transparent, letting the page background show behind the HTML. The
        // app's shared WebView setup is applied afterwards.
        descWebView.setBackgroundColor(0);
        AppUtils.setupWebView(descWebView);
    }

}
