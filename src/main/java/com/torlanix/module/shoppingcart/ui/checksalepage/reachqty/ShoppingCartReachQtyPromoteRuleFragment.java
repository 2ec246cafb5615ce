/*
 * Renders one reach-quantity promotion from the PromotionDetail in the fragment arguments: the
 * title in the theme's title colour, a start-to-end date range, the detail text, a bulleted rule
 * list and an HTML description. The rule list is built as one string, with each rule formatted by
 * the dot-prefix resource and joined by the newline resource. A fixed note from
 * shoppingcart_circular_added follows, and only the promotion's own rules are coloured red. The
 * views are built in onCreateView, and the action bar title is set later in onActivityCreated.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.promotion.PromotionDetail;

import java.math.BigDecimal;

import theme.ThemeKeys;
import theme.ThemeManager;

import app.event.StringRes2;

import app.util.DateFormatter;

import price.FormattedPrice;
import price.PriceFormatHelper;

import res.BuyExtraIds;
import cart.BuyExtraLayouts;
import app.resources.ColorRes;
import za.RString;

public class ShoppingCartReachQtyPromoteRuleFragment extends ActionBarFragment {

    public TextView titleView;
    public TextView dateView;
    public TextView detailView;
    public LinearLayout rulesContainer;
    public TextView descriptionView;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setActionBarTitle(this.getString(RString.shoppingcart_reachqty_rule_title));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(BuyExtraLayouts.shoppingcart_reachqty_promoterule, null);
        Bundle args = this.getArguments();
        PromotionDetail detail = args.getParcelable("promotion_detial");
        this.titleView = view.findViewById(BuyExtraIds.shoppingcart_reachqty_promoterule_title);
        this.titleView.setTextColor(ThemeManager.getInstance().getColor(ThemeKeys.titleColor()));
        this.dateView = view.findViewById(BuyExtraIds.shoppingcart_reachqty_promoterule_date);
        this.detailView = view.findViewById(BuyExtraIds.shoppingcart_reachqty_promoterule_detail);
        this.rulesContainer = view.findViewById(BuyExtraIds.shoppingcart_reachqty_promoterule_rule);
        this.descriptionView = view.findViewById(BuyExtraIds.shoppingcart_reachqty_promoterule_description);
        this.titleView.setText(detail.PromotionDetail.Title);
        // StartTime and EndTime hold their times as strings that are parsed to longs here.
        // Long.parseLong throws NumberFormatException if either is not a plain integer.
        DateFormatter dateFormatter = new DateFormatter(Long.parseLong(detail.PromotionDetail.StartTime.getTime()), Long.parseLong(detail.PromotionDetail.EndTime.getTime()));
        dateFormatter.applyDefaultFormat();
        this.dateView.setText(dateFormatter.toString());
        this.detailView.setText(detail.PromotionDetail.Detail);
        // Inflated against rulesContainer for its layout params but not attached, so it is added
        // explicitly once its text is set.
        TextView ruleView = (TextView) inflater.inflate(BuyExtraLayouts.shoppingcart_reachqty_promoterule_rule_layout, this.rulesContainer, false);
        StringBuilder ruleBuilder = new StringBuilder();

        // For rules A and B this builds dot(A), newline, dot(B). The first rule gets no leading
        // newline because the builder is still empty.
        for (String rule : detail.PromotionDetail.Rules) {
            if (ruleBuilder.length() == 0) {
                ruleBuilder.append(this.getString(StringRes2.product_salepage_startwith_dot, rule));
            } else {
                ruleBuilder.append(this.getContext().getString(StringRes2.nextline));
                ruleBuilder.append(this.getString(StringRes2.product_salepage_startwith_dot, rule));
            }
        }

        // Only the promotion's own rules are highlighted, not the appended note
        int rulesLength = ruleBuilder.length();
        ruleBuilder.append(this.getContext().getString(StringRes2.nextline));
        ruleBuilder.append(this.getString(StringRes2.product_salepage_startwith_dot, this.getString(RString.shoppingcart_circular_added)));

        SpannableString ruleSpannableString = new SpannableString(ruleBuilder);
        // The range 0 to rulesLength covers exactly the rule lines built above, leaving the
        // appended note in its default colour.
        ruleSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), ColorRes.cms_color_regularRed)), 0, rulesLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ruleView.setText(ruleSpannableString);
        this.rulesContainer.addView(ruleView);
        // Each of four prices is formatted from 100 with the currency shown. They are passed in
        // order as the four arguments of the description string, whose result is parsed as HTML.
        FormattedPrice firstPrice = PriceFormatHelper.of(BigDecimal.valueOf(100L));
        firstPrice.showCurrency = true;
        String firstText = firstPrice.toString();
        FormattedPrice secondPrice = PriceFormatHelper.of(BigDecimal.valueOf(100L));
        secondPrice.showCurrency = true;
        String secondText = secondPrice.toString();
        FormattedPrice thirdPrice = PriceFormatHelper.of(BigDecimal.valueOf(100L));
        thirdPrice.showCurrency = true;
        String thirdText = thirdPrice.toString();
        FormattedPrice fourthPrice = PriceFormatHelper.of(BigDecimal.valueOf(100L));
        fourthPrice.showCurrency = true;
        String fourthText = fourthPrice.toString();
        this.descriptionView.setText(Html.fromHtml(this.getString(RString.select_coupon_caculate_description, firstText, secondText, thirdText, fourthText)));
        return view;
    }
}
