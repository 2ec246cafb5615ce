/*
 * Shows a member's current card tier and the conditions for reaching higher tiers. onCreate reads
 * the tier, the shop's card list and an optional calculation note from the arguments. onCreateView
 * finds the views and installs an empty pager adapter with a default card image. onResume runs
 * while that adapter is empty: it matches the tier to a card and fills the card summary. It then
 * either shows the highest-level block or adds one pager page per level from the next one up.
 * MemberLevelPagerAdapter builds each page on demand into a MemberLevelUpgradeView, reading the
 * tier stored on the adapter and the fragment's calculation note.
 */
package com.torlanix.brivanor.v2.level;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.MemberCardInfo;
import com.torlanix.data.model.brivanor.MemberRenewCondition;
import com.torlanix.data.model.brivanor.MemberUpgradeCondition;
import com.torlanix.views.TorlanixEmptyView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.analytics.AnalyticsTracker;
import app.resources.ColorRes;
import provider.AppContext;
import app.event.AppContextHolder;
import app.event.ColorResources;
import app.event.DrawableIds2;
import app.event.LayoutIds;
import app.event.MenuIds;
import res.StringRes;
import app.event.ViewIds;
import config.AppConfig;
import app.util.DateFormatter;
import env.AppEnvironment;
import app.brivanor.state.BrivaNorStatusChecker;
import fragmentaction.ActionRunner;
import price.FormattedPrice;
import price.PriceFormatHelper;
import display.DisplayUtils;
import ui.ElevationUtils;
import ui.IconUtils;
import theme.ThemeManager;
import app.fragment.ImageLoader;
import app.fragment.TextUtilsKt;
import widget.UpgradeConditionView;

/**
 * The arguments must carry the tier and card data parcelables, because onResume dereferences both
 * directly.
 */
public class MemberLevelFragment extends ActionBarFragment {

    /**
     * Card data and tier come from the arguments. matchedCardInfo is set in onResume only when a
     * card with the tier's level exists, and CardDescClickListener reads it on click.
     */
    public CrmShopMemberCardData cardData;
    public CrmMemberTier memberTier;
    public MemberCardInfo matchedCardInfo;

    public SlidingTabLayout tabLayout;
    public MemberLevelViewPager viewPager;
    public MemberLevelPagerAdapter pagerAdapter;
    public ScrollView scrollView;
    public TorlanixEmptyView upgradeEmptyView;
    public Group highestLayout;
    public ImageView cardImageView;
    public TextView upgradeTitleText;
    public TextView updateTimeText;
    public TextView cardNameText;
    public TextView expirationText;
    public TextView tradesTitleText;
    public TextView tradesText;
    public TextView tradesLimitText;
    public TextView renewRuleText;
    public TextView detailText;
    /**
     * Optional note shown on every pager page. It defaults to an empty string when the argument is
     * missing, which leaves the page's question row as the layout sets it.
     */
    public String calculateDescription;

    @Override
    public ElevationUtils getToolbarElevation() {
        return ElevationUtils.LevelZero;
    }

    /**
     * Kept in a field so the load callback stays referenced by the fragment. A successful load
     * replaces the card image with a rounded copy. The empty failure and prepare callbacks leave
     * whatever image is already shown.
     */
    public Target imageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            cardImageView.setImageDrawable(toRoundedDrawable(bitmap));
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * Wraps the bitmap with 10 dp corners, converted to pixels with the current display metrics,
     * so the default card and the loaded card get the same shape.
     */
    public final RoundedBitmapDrawable toRoundedDrawable(Bitmap bitmap) {
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
                getResources(),
                bitmap
        );
        roundedBitmapDrawable.setCornerRadius(DisplayUtils.dpToPx(10.0F, getResources().getDisplayMetrics()));
        return roundedBitmapDrawable;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(StringRes.brivanor_member_level_description);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the help icon.
        setHasOptionsMenu(true);
        // getArguments is dereferenced directly, so the fragment must be created with an arguments
        // bundle.
        memberTier = getArguments().getParcelable("CrmMemberTier");
        cardData = getArguments().getParcelable("CrmShopMemberCardData");
        calculateDescription = getArguments().getString("MemberTierCalculateDescription", "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuIds.member_level_menu, menu);
        // The help icon is tinted with the themed color for the card help button, falling back to
        // the default sub-theme color.
        Drawable icon = IconUtils.getIconDrawable(getContext(), StringRes.icon_question,
                ThemeManager.getInstance().getColorOrDefault(
                        AppContext.getInstance().getColorProvider().getColor(ColorRes.btn_navi_cardqa),
                        ColorResources.default_sub_theme_color
                ));
        menu.findItem(ViewIds.action_member_level_desc).setIcon(icon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(LayoutIds.member_level_desc_layout, container, false);

        tabLayout = (view.findViewById(ViewIds.member_level_desc_tab));
        int padding = DisplayUtils.dpToPx(16.0F, getResources().getDisplayMetrics());
        // Tabs wrap their titles and are separated by the 16 dp margin computed just above.
        tabLayout.tabWidthMode = SlidingTabLayout.TabWidthMode.WrapWithMargin;
        tabLayout.tabMargin = new SlidingTabLayout.TabMargin(0, padding);
        viewPager = view.findViewById(ViewIds.member_level_desc_pager);
        scrollView = view.findViewById(ViewIds.member_level_desc_scrollview);
        upgradeEmptyView = view.findViewById(ViewIds.member_level_upgrade_view);
        highestLayout = view.findViewById(ViewIds.member_level_highest_layout);
        // 卡片
        cardImageView = view.findViewById(ViewIds.member_level_desc_card_card_img);
        upgradeTitleText = view.findViewById(ViewIds.member_level_desc_upgrade_title);
        updateTimeText = view.findViewById(ViewIds.member_level_desc_card_updatetime);
        cardNameText = view.findViewById(ViewIds.member_level_desc_card_cardname);
        expirationText = view.findViewById(ViewIds.member_level_desc_card_expiration);
        tradesTitleText = view.findViewById(ViewIds.member_level_desc_card_trades_title);
        tradesText = view.findViewById(ViewIds.member_level_desc_card_trades);
        tradesLimitText = view.findViewById(ViewIds.member_level_desc_card_trades_limit);
        renewRuleText= view.findViewById(ViewIds.member_level_desc_card_renew_rule);
        detailText = view.findViewById(ViewIds.member_level_desc_card_detail);


        // setup viewpager
        pagerAdapter = new MemberLevelPagerAdapter();
        // The adapter starts empty. onResume treats its zero count as the sign that the card data
        // has not been applied yet.
        viewPager.setAdapter(pagerAdapter);


        // A bundled default card image is shown until the remote one loads, and it stays if that
        // load fails.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableIds2.bg_member_defaultcard);
        cardImageView.setImageDrawable(toRoundedDrawable(bitmap));

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_member_level_desc) {
            FragmentActivity activity = getActivity();
            Bundle bundle = new Bundle();
            bundle.putString("DescType", MemberLevelDescriptionFragment.DescType.MemberLevelDesc.toString());
            bundle.putString("MemberCardName", "");
            // The help page is loaded from a path on the current environment's host, whereas the
            // card description screen receives inline HTML.
            bundle.putString("com.torlanix.extra.url", "https://" + AppEnvironment.config.getHost() + "/V2/CRMShopMemberCard/Description");
            ActionRunner runner = ActionRunner.forFragment(MemberLevelDescriptionFragment.class);
            runner.bundle = bundle;
            runner.start(activity);
        }
        // Returns true for every item, so any selection is reported as consumed even when it is
        // not the help item.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Population runs only while the adapter has no pages. For the highest level no pages are
        // ever added, so this block runs again on each resume.
        if (pagerAdapter.getCount() == 0) {
            // setup card info
            // get matched card info
            CrmShopMemberCardData cardData = this.cardData;
            CrmMemberTier memberTier = this.memberTier;
            MemberCardInfo matchedCardInfo = null;
            boolean dataError = false;
            // Takes the first card whose Level equals the tier's level. For card levels 1, 2, 3
            // and a tier at level 2, the level-2 card is matched.
            for (MemberCardInfo cardInfo : cardData.MemberCardList) {
                if (cardInfo.Level == memberTier.MemberCardLevel) {
                    matchedCardInfo = cardInfo;
                    break;
                }
            }
            if (matchedCardInfo == null) {
                dataError = true;
            } else {
                this.matchedCardInfo = matchedCardInfo;
            }

            // With no matching card, the whole scroll content is hidden and the empty view is
            // shown instead.
            if (dataError) {
                scrollView.setVisibility(View.GONE);
                upgradeEmptyView.setVisibility(View.VISIBLE);

            } else {
                // card image
                String cardImageUrl = "https:" + memberTier.MemberCardImagePath;
                ImageLoader.get(getContext()).loadInto(cardImageUrl, imageTarget);

                // DailySummary is dereferenced here and again for the trades sum, so the tier must
                // carry a daily summary.
                updateTimeText.setText(getString(StringRes.member_level_updatetime, memberTier.DailySummary.UpdatedDate));
                // card name
                cardNameText.setText(memberTier.MemberCardName);
                // trades sum title
                tradesTitleText.setText(getContext().getString(StringRes.member_level_trades_sum_title_v1));
                // trades sum
                FormattedPrice formattedPrice = PriceFormatHelper.format(memberTier.DailySummary.TradesSum);
                formattedPrice.withSymbol = true;
                tradesText.setText(formattedPrice.toString());
                tradesText.setTextColor(
                        ThemeManager.getInstance().getTextColor(
                                ContextCompat.getColor(getContext(), ColorResources.cms_color_black_40)
                        )
                );

                // Stays empty when the tier has no trades-sum end date, which leaves the
                // placeholder in the limit-date text blank.
                String endDateTimeStr = "";
                TorlanixDate tradesSumEndDate = memberTier.TradesSumEndDateTime;
                if (tradesSumEndDate != null) {
                    endDateTimeStr = new DateFormatter(tradesSumEndDate).toString();
                    // A formatted end date equal to this sentinel string is shown as the localized
                    // "forever" text instead.
                    if (endDateTimeStr.equals("9999/12/31")) {
                        endDateTimeStr =  AppContextHolder.getAppResources().getString(StringRes.brivanor_forever);
                    }
                }
                tradesLimitText.setText(getString(StringRes.member_level_limitdate, endDateTimeStr));

                // Permanent cards show the permanent text for both expiry and renew rule. Other
                // cards format EndDateTime, which must then be non-null.
                if (!BrivaNorStatusChecker.isPermanentCard(memberTier, this.cardData)) {
                    TorlanixDate endDate = memberTier.EndDateTime;
                    // The date uses the configured pattern in a zone named GMT followed by the
                    // date's own timezone value, rather than the device's default zone.
                    String date = AppConfig.formatDate(endDate.getTimeLong(), AppConfig.getDateFormat(),
                            TimeZone.getTimeZone("GMT" + endDate.getTimezone()));
                    // member card expiry date
                    expirationText.setText(getString(StringRes.member_level_expirydate, date));
                    // renew rule

                    BigDecimal renewTradeSum = BigDecimal.ZERO;
                    // Uses the Value of the first renew condition, whatever its Type, from the
                    // first card at the tier's level that has any. When none is found, the rule
                    // shows zero.
                    for (MemberCardInfo cardInfo : cardData.MemberCardList) {
                        if (cardInfo.Level != memberTier.MemberCardLevel) {
                            continue;
                        }
                        if (cardInfo.RenewConditionList != null && cardInfo.RenewConditionList.size() > 0) {
                            renewTradeSum = cardInfo.RenewConditionList.get(0).Value;
                            break;
                        }
                    }
                    FormattedPrice formattedTradesSum = PriceFormatHelper.format(renewTradeSum);
                    formattedTradesSum.withSymbol = true;
                    renewRuleText.setText(getString(
                            StringRes.member_level_renew_rule,
                            date,
                            formattedTradesSum.toString()
                        ));
                } else {
                    expirationText.setText(
                            getString(StringRes.member_level_expirydate, getString(StringRes.member_level_permanent))
                    );
                    renewRuleText.setText(StringRes.member_level_permanent);
                }


                // card desc
                if (!TextUtilsKt.isBlankOrNull(cardData.MemberCardSetting.Description)) {
                    detailText.setVisibility(View.VISIBLE);
                    detailText.setOnClickListener(new CardDescClickListener(this, memberTier));
                } else {
                    detailText.setVisibility(View.GONE);
                }

                // member card level info
                scrollView.setVisibility(View.VISIBLE);
                // maxLevel starts at 0, so a tier is highest only when its level equals the
                // largest card Level. For levels 1, 2, 3, only a level-3 tier qualifies.
                int maxLevel = 0;
                for (MemberCardInfo cardInfo : cardData.MemberCardList) {
                    if (maxLevel < cardInfo.Level) {
                        maxLevel = cardInfo.Level;
                    }
                }
                boolean isHighestLevel = memberTier.MemberCardLevel == maxLevel;

                // At the top level, the highest-level block replaces the upgrade title, the tabs
                // and the pager.
                if (isHighestLevel) {
                    highestLayout.setVisibility(View.VISIBLE);
                    upgradeTitleText.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                } else {
                    viewPager.setVisibility(View.VISIBLE);
                    // add viewpager item
                    MemberLevelPagerAdapter levelPagerAdapter = pagerAdapter;
                    ArrayList<MemberCardInfo> memberCardInfoList = cardData.MemberCardList;
                    // Stored on the adapter before any page is built, because instantiateItem
                    // reads the tier's trades sum for the progress views.
                    levelPagerAdapter.memberTier = memberTier;
                    int currentLevel = memberTier.MemberCardLevel;
                    // nextLevel is the first Level in list order above the current one.
                    // Integer.MAX_VALUE remains when none is found, and then no page is added.
                    int nextLevel = Integer.MAX_VALUE;
                    for (MemberCardInfo cardLevelInfo : memberCardInfoList) {
                        int level = cardLevelInfo.Level;
                        if (level > currentLevel) {
                            nextLevel = level;
                            break;
                        }
                    }
                    // 升級條件：不應該把「等級小於等於目前等級」的加入 viewPager
                    for (MemberCardInfo cardLevelInfo: memberCardInfoList) {
                        int level = cardLevelInfo.Level;
                        if (level >= nextLevel) {
                            LevelCardItem item = new LevelCardItem(cardLevelInfo, level == nextLevel);
                            levelPagerAdapter.items.add(item);
                        }
                    }
                    // The adapter is notified before the tab layout is bound, so the tabs are
                    // built from the filled page list.
                    levelPagerAdapter.notifyDataSetChanged();
                    tabLayout.setViewPager(viewPager);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked in onStart, so the screen is reported every time the fragment is started, not
        // only when it is created.
        AnalyticsTracker.getInstance().trackScreen(getString(StringRes.ga_member_level_page));
    }

    /**
     * Pairs one page's card with whether it is the immediate next level. The flag decides whether
     * tier-by-tier upgrade conditions appear on that page.
     */
    public static class LevelCardItem {
        public MemberCardInfo cardInfo;
        public boolean isNextLevel;

        public LevelCardItem(MemberCardInfo cardInfo, boolean isNextLevel) {
            this.cardInfo = cardInfo;
            this.isNextLevel = isNextLevel;
        }
    }

    /**
     * Builds each page on demand as a new MemberLevelUpgradeView. The view itself is the page key,
     * which is why isViewFromObject compares by identity and destroyItem removes the key as a
     * view.
     */
    public class MemberLevelPagerAdapter extends PagerAdapter {

        public ArrayList<LevelCardItem> items = new ArrayList<>();
        public CrmMemberTier memberTier;

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab titles are the card names.
            return items.get(position).cardInfo.Name;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            MemberLevelUpgradeView pagerView = new MemberLevelUpgradeView(getContext());
            LevelCardItem item = items.get(position);
            CrmMemberTier memberTier = this.memberTier;
            String calculateDescription = MemberLevelFragment.this.calculateDescription;
            MemberCardInfo cardLevelInfo = item.cardInfo;

            // 續卡條件
            pagerView.renewRuleTitleText.setText(pagerView.getContext().getString(
                    StringRes.member_level_upgrade_renew_rule,
                    cardLevelInfo.Name
            ));
            // 達卡說明
            if (calculateDescription != null && !calculateDescription.isEmpty()) {
                pagerView.questionText.setText(calculateDescription);
                pagerView.questionText.setVisibility(View.VISIBLE);
                pagerView.questionImage.setVisibility(View.VISIBLE);
            }
            // level description
            if (!cardLevelInfo.Description.isEmpty()) {
                pagerView.descTitleText.setText(
                        pagerView.getContext().getString(StringRes.member_level_upgrade_detail_desc, cardLevelInfo.Name)
                );
                pagerView.descWebView.loadDataWithBaseURL(null, cardLevelInfo.Description, "text/html", "UTF-8", null);
                pagerView.descTitleText.setVisibility(View.VISIBLE);
                pagerView.descWebView.setVisibility(View.VISIBLE);
            } else {
                pagerView.descTitleText.setVisibility(View.GONE);
                pagerView.descWebView.setVisibility(View.GONE);
            }
            // renew rule
            ArrayList<MemberRenewCondition> renewConditionList = cardLevelInfo.RenewConditionList;
            // Each TradesSum or OneDayTradesSum condition becomes one line, with its value
            // formatted with the currency symbol. Lines are joined by the localized line-break
            // string. A null or empty list shows the permanent text.
            if (renewConditionList != null && !renewConditionList.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (MemberRenewCondition cardCondition : cardLevelInfo.RenewConditionList) {
                    if (builder.length() > 0) {
                        builder.append(pagerView.getContext().getString(StringRes.nextline));
                    }
                    if (TraceListAdapter.TradesSum.toString().equals(cardCondition.Type)) {
                        FormattedPrice tradePrice = PriceFormatHelper.format(cardCondition.Value);
                        tradePrice.withSymbol = true;
                        builder.append(
                                pagerView.getContext().getString(
                                        StringRes.member_level_renew_condition_trades_sum, tradePrice.toString()
                                )
                        );
                    } else if (TraceListAdapter.OneDayTradesSum.toString().equals(cardCondition.Type)) {
                        FormattedPrice oneTradePrice = PriceFormatHelper.format(cardCondition.Value);
                        oneTradePrice.withSymbol = true;
                        builder.append(
                                pagerView.getContext().getString(
                                        StringRes.member_level_renew_condition_oneday_trades_sum,
                                        oneTradePrice.toString()
                                )
                        );
                    }
                }
                pagerView.renewRuleText.setText(builder.toString());
            } else {
                pagerView.renewRuleText.setText(pagerView.getContext().getString(StringRes.member_level_permanent));
            }


            // upgrade rule
            List<MemberUpgradeCondition> upgradeConditions = cardLevelInfo.UpgradeConditionList;
            // Because && binds tighter than ||, DirectUpgrade conditions appear on every page,
            // while TierByTier conditions appear only on the next-level page. Other upgrade types
            // are skipped.
            for (MemberUpgradeCondition cardCondition : upgradeConditions) {
                if (
                        item.isNextLevel && AdvertisingIdProvider.TierByTier.toString().equals(cardCondition.UpgradeType)
                                || AdvertisingIdProvider.DirectUpgrade.toString().equals(cardCondition.UpgradeType))
                {

                } else {
                    continue;
                }

                UpgradeConditionView giftConditionView = new UpgradeConditionView(pagerView.getContext());
                // Only TradesSum and OneDayTradesSum conditions add a view to the rate layout. A
                // view created for any other Type is discarded.
                if (TraceListAdapter.TradesSum.toString().equals(cardCondition.Type)) {
                    giftConditionView.setTitle(
                            pagerView.getContext().getString(StringRes.member_level_condition_trades_sum)
                    );
                    // Progress compares the tier's current trades sum against the condition's
                    // threshold.
                    giftConditionView.setProgress(memberTier.DailySummary.TradesSum, cardCondition.Value);
                    pagerView.rateLayout.addView(giftConditionView);
                } else if (TraceListAdapter.OneDayTradesSum.toString().equals(cardCondition.Type)) {
                    giftConditionView.setTitle(
                            pagerView.getContext().getString(StringRes.member_level_condition_oneday_trades_sum)
                    );
                    giftConditionView.setProgress(BigDecimal.ZERO, cardCondition.Value);
                    pagerView.rateLayout.addView(giftConditionView);
                }
            }
            // The page is attached to the container and returned as its own key.
            container.addView(pagerView);
            return pagerView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
