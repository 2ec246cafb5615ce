/*
 * Fills a member dashboard section from a MemberDashboardData model. The constructor looks up
 * every child view by id, failing at once if one is missing, builds the binding from them, and
 * sets the fixed labels and click handlers. bindData then chooses one of several trades-sum banner
 * variants from the display settings and CRM membership. It builds the row lists for that banner
 * through setTotalTradesDetail, getTradesInfo and buildChannelConsumeInfos, and passes them to
 * bindTradesSum, which renders the banner and makes a tap open a detail screen with those lists.
 * It also binds the shipping counts, a notification indicator read from shared preferences, and a
 * full-cost gift block. Every helper reads the context field captured in the constructor.
 */
package app.brivanor.dashboard;

import app.analytics.AnalyticsTracker;
import app.event.AppContextHolder;
import app.event.ColorResources;
import app.event.StringRes2;
import app.event.ViewIds;
import app.fragment.ClickBinder;
import app.dalmeren.MemberDashboardData;
import app.router2.RouteBuildersKt;
import app.ui.binding.FirstScreenSectionBinding;
import app.ui.binding.OrderStatusItemBinding;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.router.args.MyTelriNexArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.FullCostGiftData;
import com.torlanix.data.model.brivanor.ShippingStatusData;
import com.torlanix.data.model.brivanor.TradesInfo;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberChannelList;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.brivanor.ConsumeType;
import com.torlanix.brivanor.BrivaNorLevel;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import router.AppRouter;

import settings.AppSettings;
import price.FormattedPrice;
import price.PriceFormatHelper;

import theme.ThemeManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TimeZone;

import adapter.BaseViewHolder;

import launcher.ActivityLauncher;

import config.AppConfig;
import app.brivanor.state.BrivaNorDataSaver;
import app.util.DateFormatter;

public class BrivaNorDashboardViewHolder extends BaseViewHolder {

    /**
     * Assembled in the constructor from the required child views; public and marked for tests so a
     * test can inspect or replace it.
     */
    @VisibleForTesting
    public FirstScreenSectionBinding binding;
    /**
     * Taken from the item view in the constructor and used by every bind step for strings, colors,
     * shared preferences, navigation and analytics.
     */
    public Context context;
    /**
     * The saver is created only on the first getValue call, through its no-argument constructor,
     * and at most once per holder.
     */
    public final kotlin.Lazy<BrivaNorDataSaver> dataSaverLazy = kotlin.LazyKt.lazy(BrivaNorDataSaver::new);

    /**
     * Each lookup below goes through findRequiredView, so a layout that lacks any of these ids
     * fails when the holder is created rather than later, during a bind.
     */
    public BrivaNorDashboardViewHolder(View view) {
        super(view);
        Group ecouponGroup = findRequiredView(view, ViewIds.brivanor_dashboard_ecoupon);
        IconTextView ecouponIcon = findRequiredView(view, ViewIds.brivanor_dashboard_ecoupon_icon);
        TextView ecouponText = findRequiredView(view, ViewIds.brivanor_dashboard_ecoupon_text);
        Group evoucherGroup = findRequiredView(view, ViewIds.brivanor_dashboard_evoucher);
        IconTextView evoucherIcon = findRequiredView(view, ViewIds.brivanor_dashboard_evoucher_icon);
        TextView evoucherText = findRequiredView(view, ViewIds.brivanor_dashboard_evoucher_text);
        LinearLayout giftBackground = findRequiredView(view, ViewIds.brivanor_dashboard_gift_bg);
        TextView giftCost = findRequiredView(view, ViewIds.brivanor_dashboard_gift_cost);
        TextView giftDate = findRequiredView(view, ViewIds.brivanor_dashboard_gift_date);
        Group historyGroup = findRequiredView(view, ViewIds.brivanor_dashboard_history);
        IconTextView historyIcon = findRequiredView(view, ViewIds.brivanor_dashboard_history_icon);
        TextView historyText = findRequiredView(view, ViewIds.brivanor_dashboard_history_text);
        Group notifyGroup = findRequiredView(view, ViewIds.brivanor_dashboard_notify);
        TextView notifyBadge = findRequiredView(view, ViewIds.brivanor_dashboard_notify_badge);
        IconTextView notifyBadgeIcon = findRequiredView(view, ViewIds.brivanor_dashboard_notify_badge_icon);
        TextView notifyText = findRequiredView(view, ViewIds.brivanor_dashboard_notify_text);
        RelativeLayout orderArea = findRequiredView(view, ViewIds.brivanor_dashboard_order_area);
        Button orderButton = findRequiredView(view, ViewIds.brivanor_dashboard_order_button);
        // The three order status rows are included layouts, so each is wrapped in its own
        // OrderStatusItemBinding to reach its label and count views.
        OrderStatusItemBinding deliveryStatus = OrderStatusItemBinding.bind(
                findRequiredView(view, ViewIds.brivanor_dashboard_order_status_delivery));
        ConstraintLayout orderStatusLayout = findRequiredView(view, ViewIds.brivanor_dashboard_order_status_layout);
        LinearLayout orderStatusLinearLayout = findRequiredView(view, ViewIds.brivanor_dashboard_order_status_linear_layout);
        TextView partialShipping = findRequiredView(view, ViewIds.brivanor_dashboard_order_status_partial_shipping);
        OrderStatusItemBinding shippingStatus = OrderStatusItemBinding.bind(
                findRequiredView(view, ViewIds.brivanor_dashboard_order_status_shipping));
        OrderStatusItemBinding waitForShippingStatus = OrderStatusItemBinding.bind(
                findRequiredView(view, ViewIds.brivanor_dashboard_order_status_wait_for_shipping));
        TextView tradesSum = findRequiredView(view, ViewIds.brivanor_dashboard_trades_sum);
        ImageView tradesSumArrow = findRequiredView(view, ViewIds.brivanor_dashboard_trades_sum_arrow);
        RelativeLayout tradesSumLayout = findRequiredView(view, ViewIds.brivanor_dashboard_trades_sum_layout);
        TextView tradesSumLimitTime = findRequiredView(view, ViewIds.brivanor_dashboard_trades_sum_limittime);
        TextView tradesSumTitle = findRequiredView(view, ViewIds.brivanor_dashboard_trades_sum_title);
        TextView tradesSumUpdateTime = findRequiredView(view, ViewIds.brivanor_dashboard_trades_sum_updatetime);
        // The views are passed by position, and the binding exposes them under its own field names
        // (itemOne, itemTwo, itemThree, groupTop, bannerLayout and so on). Reordering these
        // arguments silently moves views to different fields.
        binding = new FirstScreenSectionBinding((LinearLayout) view, ecouponGroup, ecouponIcon,
                ecouponText, evoucherGroup, evoucherIcon, evoucherText, giftBackground,
                giftCost, giftDate, historyGroup, historyIcon, historyText,
                notifyGroup, notifyBadge, notifyBadgeIcon, notifyText, orderArea,
                orderButton, deliveryStatus, orderStatusLayout, orderStatusLinearLayout, partialShipping,
                shippingStatus, waitForShippingStatus, tradesSum, tradesSumArrow, tradesSumLayout,
                tradesSumLimitTime, tradesSumTitle, tradesSumUpdateTime);

        // The context is captured before any labels or listeners are set, because the click
        // handlers below and every later bind step read it.
        context = view.getContext();
        // The three row labels are fixed here, once per holder; bindData only updates their
        // counts. itemThree is wait-for-shipping, itemTwo is shipping and itemOne is delivery.
        binding.itemThree.labelText.setText(StringRes2.brivanor_dashboard_order_wait_for_shipping);
        binding.itemTwo.labelText.setText(StringRes2.brivanor_dashboard_order_shipping);
        binding.itemOne.labelText.setText(StringRes2.brivanor_dashboard_order_delivery);
        // The base black color goes through the theme manager, so the sum text follows the active
        // theme; the button is themed the same way on the next line.
        binding.descriptionText.setTextColor(ThemeManager.getInstance().applyColor(view.getResources().getColor(ColorResources.cms_color_black)));
        ThemeManager.getInstance().applyTo(binding.actionButton);

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web content route with a class-name string and an empty MyTelriNexArgs
                // bundle; navigate gets no extra options.
                RouteBuildersKt.webViewContentRoute(AppRouter.INSTANCE,
                        new WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", new MyTelriNexArgs().toBundle()))
                        .navigate(context, null);
            }
        });

        // groupExtra and groupDetail share one listener class and are told apart by the integer
        // passed with the holder: 1 and 2 here, while groupBottom gets 0 in bindData.
        ClickBinder.bind(binding.groupExtra, new DashboardClickListener(this, 1));

        ClickBinder.bind(binding.groupDetail, new DashboardClickListener(this, 2));

        ClickBinder.bind(binding.groupTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates to the "myecoupon" route first, then sends an analytics event built
                // from three string resources.
                AppRouter.route("myecoupon", null)
                        .navigate(context, null);
                AnalyticsTracker.getInstance().sendEvent(context.getString(StringRes2.ga_ui_action), context.getString(StringRes2.ga_member), context.getString(StringRes2.ga_member_ecoupon));
            }
        });
    }

    // Throws with the resource name of the first view that the layout lacks.
    private static <T extends View> T findRequiredView(View rootView, int id) {
        // The search covers descendants of rootView. Because T is inferred from the caller's
        // variable, a view of the wrong class fails with a ClassCastException at the call site,
        // not here.
        T found = ViewBindings.findChildViewById(rootView, id);
        if (found == null) {
            // The resource name makes the exception message point at the missing id, for example
            // the order button id when that view is absent.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public void bindData(Object object, int position) {
        // The cast requires the adapter to pass a MemberDashboardData. tradesInfo is dereferenced
        // on the next statement, so it must not be null.
        MemberDashboardData model = (MemberDashboardData) object;
        TradesInfo tradesInfo = model.tradesInfo;

        String dataUpdated = tradesInfo.getLastTradesDataUpdatedDateTime();

        VIPMemberDisplaySettingsData settingsData = model.displaySettings;
        // Without display settings the whole banner is hidden. groupBottom is not touched, so on a
        // reused holder it keeps the visibility from the previous bind.
        if (settingsData == null) {
            binding.bannerLayout.setVisibility(View.GONE);
        } else {
            if (settingsData.IsEnableEVoucher) {
                binding.groupBottom.setVisibility(View.VISIBLE);
                // The groupBottom listener is rebound on every bind that enables e-vouchers, using
                // code 0.
                ClickBinder.bind(binding.groupBottom, new DashboardClickListener(this, 0));
            } else {
                binding.groupBottom.setVisibility(View.GONE);
            }

            // Stays empty when there is no tier or no end date, and that empty string then reaches
            // the limit-date text.
            String dataLimitTime = "";
            CrmMemberTier crmTier = model.crmMemberTier;
            if (crmTier != null && crmTier.TradesSumEndDateTime != null) {
                DateFormatter d = new DateFormatter(crmTier.TradesSumEndDateTime);
                dataLimitTime = d.toString();
                // A formatted end date equal to this fixed string is shown as the brivanor_forever
                // string resource instead of as a date.
                if (dataLimitTime.equals("9999/12/31")) {
                    dataLimitTime = AppContextHolder.getAppResources().getString(StringRes2.brivanor_forever);
                }
            }

            // Four outcomes: a CRM member with tier sums shows the tier sum; a CRM member with
            // only total sums shows location plus mobile from vipMemberData; a non-CRM member with
            // total sums shows the sums from model.tradesInfo; anything else hides the banner.
            if (model.isCrmMember) {
                if (settingsData.IsShowTierTradesSum) {
                    // This branch dereferences crmMemberTier.DailySummary without a check, so it
                    // depends on tier data being present whenever isCrmMember and
                    // IsShowTierTradesSum are true.
                    BigDecimal tiersum = model.crmMemberTier.DailySummary.TradesSum;
                    String memberName = model.crmMemberTier.MemberCardName;
                    String tierdetailname = context.getString(StringRes2.brivanor_trades_sum_with_name, memberName);
                    ArrayList<MemberConsumeInfo> details = getTradesInfo(model.crmMemberTier, model.vipMemberData, dataLimitTime, settingsData.IsShowTierTradesSum);

                    String statusType = model.vipMemberData.getVipMember().getStatusTypeDef();
                    ArrayList<MemberConsumeInfo> channelInfos = new ArrayList<>();

                    // In the CRM branches, channel rows are built only for location VIP members.
                    // Every other status passes an empty list to the detail screen.
                    if (BrivaNorLevel.LocationVip.getName().equalsIgnoreCase(statusType)) {
                        channelInfos = buildChannelConsumeInfos(model.vipMemberData);
                    }

                    // The banner is clickable only when total sums are also enabled.
                    // memberIsUnlimit receives isCrmMember, which is true here, so the limit-date
                    // footer is shown.
                    bindTradesSum(tiersum,
                            tierdetailname,
                            dataUpdated,
                            dataLimitTime,
                            details,
                            channelInfos,
                            settingsData.IsShowTotalTradesSum,
                            model.isCrmMember);

                } else if (settingsData.IsShowTotalTradesSum) {
                    // The sum comes from vipMemberData's trades info, not from model.tradesInfo,
                    // which is used only for the update time.
                    TradesInfo vipTradesInfo = model.vipMemberData.getTradesInfo();
                    BigDecimal sum = vipTradesInfo.getLocationTradesSum().add(vipTradesInfo.getMobileTradesSum());
                    String tierdetailname = context.getString(StringRes2.brivanor_consumedetail_title_crm);
                    // IsShowTierTradesSum is false in this branch, so getTradesInfo leaves out the
                    // tier row and the list starts with the total row.
                    ArrayList<MemberConsumeInfo> details = getTradesInfo(model.crmMemberTier, model.vipMemberData, dataLimitTime, settingsData.IsShowTierTradesSum);

                    String statusType = model.vipMemberData.getVipMember().getStatusTypeDef();
                    ArrayList<MemberConsumeInfo> channelInfos = new ArrayList<>();

                    if (BrivaNorLevel.LocationVip.getName().equalsIgnoreCase(statusType)) {
                        channelInfos = buildChannelConsumeInfos(model.vipMemberData);
                    }
                    bindTradesSum(sum,
                            tierdetailname,
                            dataUpdated,
                            dataLimitTime,
                            details,
                            channelInfos,
                            settingsData.IsShowTotalTradesSum,
                            model.isCrmMember);

                } else {
                    binding.bannerLayout.setVisibility(View.GONE);
                }
            } else if (settingsData.IsShowTotalTradesSum) {
                // For non-CRM members the banner sum uses model.tradesInfo, while the detail rows
                // come from vipMemberData. If the two disagree, the banner and the detail screen
                // show different totals.
                BigDecimal sum = tradesInfo.getLocationTradesSum().add(tradesInfo.getMobileTradesSum());
                String sumTitle = context.getString(StringRes2.brivanor_trades_sum);
                VipMemberData vipDashboardData = model.vipMemberData;
                ArrayList<MemberConsumeInfo> details = setTotalTradesDetail(vipDashboardData);
                // Unlike the CRM branches, channel rows are built here for every status. An empty
                // or null channel list still yields an empty list.
                ArrayList<MemberConsumeInfo> channelInfos = buildChannelConsumeInfos(model.vipMemberData);
                // Both flags are fixed: the banner is always clickable, and memberIsUnlimit is
                // false here, so the limit-date footer is hidden.
                bindTradesSum(sum, sumTitle, dataUpdated, dataLimitTime, details, channelInfos, true, model.isCrmMember);
            } else {
                binding.bannerLayout.setVisibility(View.GONE);
            }
        }

        // When shipping data is missing, the counts and the partial-shipping label keep whatever
        // the holder last showed.
        ShippingStatusData shippingStatusData = model.shippingStatus;
        if (shippingStatusData != null) {
            // setCountText turns each count red when it is above zero; a zero count, for example,
            // stays black.
            setCountText(binding.itemThree.countText, shippingStatusData.WaitingToShippingCount);
            setCountText(binding.itemTwo.countText, shippingStatusData.ShippingFinishCount);
            setCountText(binding.itemOne.countText, shippingStatusData.ShippingArrivedCount);
            // The partial-shipping text is shown only when at least some of an order has finished
            // shipping.
            if (shippingStatusData.HasPartialShippingFinish) {
                binding.statusText.setVisibility(View.VISIBLE);
            } else {
                binding.statusText.setVisibility(View.GONE);
            }

        }

        // The flag is read from a private preferences file and defaults to false when it was never
        // written. The boxed Boolean is unboxed by the if below.
        Boolean needCheckNotify = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE).getBoolean("com.torlanix.notifymessage.has.new.notify.message",false);
        if (needCheckNotify) {
            binding.priceText.setVisibility(View.VISIBLE);
        } else {
            binding.priceText.setVisibility(View.GONE);
        }

        FullCostGiftData fullCostGiftData = model.fullCostGift;
        // The gift block is shown only when the model carries gift data and hidden otherwise, so a
        // reused holder never shows stale gift text.
        if (fullCostGiftData == null) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            TorlanixDate torlanixDate = fullCostGiftData.getEndDateTime();

            // The zone id is built by appending the date's timezone value to "GMT". An id that
            // TimeZone cannot parse falls back to GMT, which would shift the shown end time.
            String endTime = AppConfig.formatTime(
                    torlanixDate.getTimeLong(),
                    AppConfig.getDateFormat(),
                    TimeZone.getTimeZone("GMT" + torlanixDate.getTimezone())
            );

            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setText(context.getString(StringRes2.brivanor_dashboard_gift_date, endTime));
            // Both amounts are formatted with the currency symbol and inserted into an HTML string
            // resource, which Html.fromHtml turns into styled text for the title.
            FormattedPrice stillNeedCost = PriceFormatHelper.formatPrice(fullCostGiftData.getStillNeedCost());
            stillNeedCost.withSymbol = true;
            // The gift count is computed by the gift data from its own list of presents to be
            // received, then formatted as a price.
            FormattedPrice giftCount = PriceFormatHelper.formatPrice(fullCostGiftData.getGiftCount(fullCostGiftData.getWillGetPresents()));
            giftCount.withSymbol = true;
            binding.titleText.setText(Html.fromHtml(context.getString(StringRes2.brivanor_dashboard_gift_cost,
                    stillNeedCost.toString(),
                    giftCount.toString())));
        }
    }

    /**
     * Builds the detail rows for non-CRM members in fixed slots: total at index 0, online at 1, an
     * optional store row at 2, and then the footer appended last.
     */
    private ArrayList<MemberConsumeInfo> setTotalTradesDetail(VipMemberData vipMemberData) {

        ArrayList<MemberConsumeInfo> details = new ArrayList<>();
        MemberConsumeInfo inStoreTradesInfo = new MemberConsumeInfo();
        MemberConsumeInfo onlineTradesInfo = new MemberConsumeInfo();
        MemberConsumeInfo totalTradesInfo = new MemberConsumeInfo();

        // The lowercased status is compared exactly with a string resource, so the match works
        // only if that resource is itself lowercase.
        String statusType = vipMemberData.getVipMember().getStatusTypeDef().toLowerCase();
        boolean displayStator = context.getString(StringRes2.member_zone_location_vip).equals(statusType);

        // These rows use formatTradesSum, while getTradesInfo uses formatPrice, so the CRM and
        // non-CRM detail screens may format the same amount differently.
        BigDecimal sum = vipMemberData.getTradesInfo().getLocationTradesSum().add(vipMemberData.getTradesInfo().getMobileTradesSum());
        totalTradesInfo.title = context.getString(StringRes2.brivanor_consumedetail_title);
        FormattedPrice totalPrice = PriceFormatHelper.formatTradesSum(sum);
        totalPrice.withSymbol = true;
        totalTradesInfo.value = totalPrice.toString();
        totalTradesInfo.type = ConsumeType.TOTAL.getName();
        details.add(0, totalTradesInfo);

        onlineTradesInfo.title = context.getString(StringRes2.brivanor_buydetail_total_consume_online);
        FormattedPrice onlinePrice = PriceFormatHelper.formatTradesSum(vipMemberData.getTradesInfo().getMobileTradesSum());
        onlinePrice.withSymbol = true;
        onlineTradesInfo.value = onlinePrice.toString();
        onlineTradesInfo.type = ConsumeType.ONLINE.getName();
        details.add(1, onlineTradesInfo);

        // The store row is added for location VIP members or when the feature flag is on. Location
        // VIP takes priority: its row uses the points title and is marked displayAsPoints.
        if (displayStator || AppSettings.StringResolver.isFeatureEnabled()) {
            String name = "";
            if (displayStator) {
                name = context.getString(StringRes2.brivanor_consume_point_title);
            } else if (AppSettings.StringResolver.isFeatureEnabled()) {
                name = context.getString(StringRes2.brivanor_buydetail_total_consume);
            }

            inStoreTradesInfo.title = name;
            inStoreTradesInfo.displayAsPoints = displayStator;
            FormattedPrice storePrice = PriceFormatHelper.formatTradesSum(vipMemberData.getTradesInfo().getLocationTradesSum());
            storePrice.withSymbol = true;
            inStoreTradesInfo.value = storePrice.toString();
            inStoreTradesInfo.type = ConsumeType.STORE.getName();
            details.add(2, inStoreTradesInfo);
        }

        // The label and the raw update timestamp are joined with no separator, so any spacing must
        // come from the resource text.
        String updateTime = context.getString(StringRes2.brivanor_buydetail_lastupdate) + vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime();
        MemberConsumeInfo updateTimeInfo = new MemberConsumeInfo();
        updateTimeInfo.title = updateTime;
        updateTimeInfo.type = ConsumeType.FOOTER.getName();

        details.add(updateTimeInfo);
        return details;
    }

    /**
     * Builds the CRM detail rows in this order: an optional tier row, total, online, an optional
     * store row, and the footer.
     */
    private ArrayList<MemberConsumeInfo> getTradesInfo(CrmMemberTier crmMemberTier, VipMemberData vipDashboardData, String estimateLimitTime, boolean showTierTradesSum) {
        ArrayList<MemberConsumeInfo> details = new ArrayList<>();

        // ONLINE is also used as the type of the tier row, so the tier row and the online row
        // carry the same type.
        ConsumeType consumeType = ConsumeType.ONLINE;

        if (showTierTradesSum) {
            MemberConsumeInfo memberTradesInfo = new MemberConsumeInfo();
            memberTradesInfo.title = context.getString(StringRes2.brivanor_trades_sum_with_colon_and_name, crmMemberTier.MemberCardName);
            FormattedPrice tierTradesSumPrice = PriceFormatHelper.formatPrice(crmMemberTier.DailySummary.TradesSum);
            tierTradesSumPrice.withSymbol = true;
            memberTradesInfo.value = tierTradesSumPrice.toString();
            memberTradesInfo.type = consumeType.getName();
            // estimateLimitTime may be empty, and the limit-date string is then formatted around
            // an empty value.
            memberTradesInfo.limitDate = context.getString(StringRes2.brivanor_limitdate, estimateLimitTime);
            details.add(memberTradesInfo);
        }

        MemberConsumeInfo totalTradesInfo = new MemberConsumeInfo();
        totalTradesInfo.title = context.getString(StringRes2.brivanor_consumedetail_title_crm);
        // The total is location plus mobile sums from vipMemberData, formatted with formatPrice.
        FormattedPrice totalPrice = PriceFormatHelper.formatPrice(vipDashboardData.getTradesInfo().getLocationTradesSum().add(vipDashboardData.getTradesInfo().getMobileTradesSum()));
        totalPrice.withSymbol = true;
        totalTradesInfo.value = totalPrice.toString();
        totalTradesInfo.type = ConsumeType.TOTAL.getName();
        details.add(totalTradesInfo);

        MemberConsumeInfo onlineTradesInfo = new MemberConsumeInfo();
        onlineTradesInfo.title = context.getString(StringRes2.brivanor_buydetail_total_consume_online);
        FormattedPrice onlinePrice = PriceFormatHelper.formatPrice(vipDashboardData.getTradesInfo().getMobileTradesSum());
        onlinePrice.withSymbol = true;
        onlineTradesInfo.value = onlinePrice.toString();
        onlineTradesInfo.type = consumeType.getName();
        details.add(onlineTradesInfo);

        // Vip and Normal members get a plain store row only when the feature flag is on. Location
        // VIP members always get a points-style store row, whatever the flag says. Any other
        // status gets no store row.
        if (AppSettings.StringResolver.isFeatureEnabled() && (BrivaNorLevel.Vip.getName().equalsIgnoreCase(vipDashboardData.getVipMember().getStatusTypeDef()) || BrivaNorLevel.Normal.getName().equalsIgnoreCase(vipDashboardData.getVipMember().getStatusTypeDef()))) {
            MemberConsumeInfo inStoreTradesInfo = new MemberConsumeInfo();

            inStoreTradesInfo.title = context.getString(StringRes2.brivanor_buydetail_total_consume);
            FormattedPrice storeTradesPrice = PriceFormatHelper.formatPrice(vipDashboardData.getTradesInfo().getLocationTradesSum());
            storeTradesPrice.withSymbol = true;
            inStoreTradesInfo.value = storeTradesPrice.toString();
            inStoreTradesInfo.type = ConsumeType.STORE.getName();
            details.add(inStoreTradesInfo);
        } else if (BrivaNorLevel.LocationVip.getName().equalsIgnoreCase(vipDashboardData.getVipMember().getStatusTypeDef())) {
            MemberConsumeInfo inStoreTradesInfo = new MemberConsumeInfo();

            inStoreTradesInfo.title = context.getString(StringRes2.brivanor_consume_point_title);
            FormattedPrice storeTradesPrice = PriceFormatHelper.formatPrice(vipDashboardData.getTradesInfo().getLocationTradesSum());
            storeTradesPrice.withSymbol = true;
            inStoreTradesInfo.value = storeTradesPrice.toString();
            inStoreTradesInfo.type = ConsumeType.STORE.getName();
            inStoreTradesInfo.displayAsPoints = true;
            details.add(inStoreTradesInfo);
        }

        String updateTime = context.getString(StringRes2.brivanor_buydetail_lastupdate) + vipDashboardData.getTradesInfo().getLastTradesDataUpdatedDateTime();
        MemberConsumeInfo updateTimeInfo = new MemberConsumeInfo();
        updateTimeInfo.title = updateTime;
        updateTimeInfo.type = ConsumeType.FOOTER.getName();
        details.add(updateTimeInfo);

        return details;
    }

    /**
     * Produces one row per channel, in list order. A null or empty channel list yields an empty
     * list.
     */
    public final ArrayList<MemberConsumeInfo> buildChannelConsumeInfos(VipMemberData vipDashboardData) {
        ArrayList<MemberConsumeInfo> consumeInfos = new ArrayList<>();

        if (vipDashboardData.getVipMemberChannelList() != null && vipDashboardData.getVipMemberChannelList().size() > 0) {
            for (VipMemberChannelList channelList: vipDashboardData.getVipMemberChannelList()) {
                MemberConsumeInfo consumeInfo = new MemberConsumeInfo();
                consumeInfo.title = channelList.getChannelName();
                consumeInfo.value = channelList.getChannelValue();
                // The channel type is lowercased before comparison, so it must not be null, and it
                // matches only if the LOCATION name is lowercase. Every other type becomes OTHER.
                if (ConsumeType.LOCATION.getName().equals(channelList.getChannelType().toLowerCase())) {
                    consumeInfo.type = ConsumeType.LOCATION.getName();
                } else {
                    consumeInfo.type = ConsumeType.OTHER.getName();
                }
                consumeInfos.add(consumeInfo);
            }
        }

        return consumeInfos;
    }

    /**
     * Counts above zero are drawn in red. Zero and negative counts are drawn in black, which also
     * resets the color on a reused holder.
     */
    public final void setCountText(TextView textView, int count) {
        String text = String.valueOf(count);
        textView.setText(text);
        if (count > 0) {
            textView.setTextColor(context.getResources().getColor(ColorResources.cms_color_regularRed));
        } else {
            textView.setTextColor(context.getResources().getColor(ColorResources.cms_color_black));
        }
    }

    @VisibleForTesting
    public void bindTradesSum(BigDecimal sum,
                              String title,
                              String dataUpdated,
                              String estimateLimitTime,
                              ArrayList<MemberConsumeInfo> details,
                              ArrayList<MemberConsumeInfo> channelsInfo,
                              boolean showBannerClick,
                              boolean memberIsUnlimit) {

        // Uses the same trades-sum formatter and currency symbol as the non-CRM detail rows.
        FormattedPrice priceFormat = PriceFormatHelper.formatTradesSum(sum);
        priceFormat.withSymbol = true;

        String sumPrice = priceFormat.toString();
        // Making the banner visible here undoes a GONE set by an earlier bind of this reused
        // holder.
        binding.bannerLayout.setVisibility(View.VISIBLE);
        binding.sumTitleText.setText(title);

        SpannableString sumText = new SpannableString(sumPrice);
        // The span sets the whole amount to 20 density-independent pixels, so the amount size does
        // not depend on the view's own text size.
        sumText.setSpan(new AbsoluteSizeSpan(20, true), 0, sumText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.descriptionText.setText(TextUtils.concat(sumText));

        // dataUpdated comes from model.tradesInfo in every branch and fills the update-time string
        // resource.
        String updateTime = AppContextHolder.getAppResources().getString(StringRes2.memberzon_update, dataUpdated);
        binding.extraText.setText(updateTime);

        // Callers pass isCrmMember here, so the limit-date footer appears only for CRM members.
        // Otherwise it is cleared and hidden.
        if (memberIsUnlimit) {
            String display = AppContextHolder.getAppResources().getString(StringRes2.brivanor_limitdate, estimateLimitTime);
            binding.footerText.setText(display);
            binding.footerText.setVisibility(View.VISIBLE);
        } else {
            binding.footerText.setText("");
            binding.footerText.setVisibility(View.GONE);
        }
        // The listener captures this bind's details and channelsInfo, so a tap always opens the
        // lists built in the latest bind.
        if (showBannerClick) {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.bannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.getInstance().sendEvent(context.getString(StringRes2.ga_category_ui_action), context.getString(StringRes2.ga_action_location_member), context.getString(StringRes2.ga_label_consume_record));
                    // Sends the consume-record analytics event first, then launches the detail
                    // screen with both lists and the action bar title string.
                    ActivityLauncher.launchConsumeDetail(context, details, channelsInfo, context.getString(StringRes2.brivanor_buydetail_actionbartitle));
                }
            });
        } else {
            binding.imageView.setVisibility(View.GONE);
            // Clearing the listener keeps a reused holder from opening the detail screen with
            // lists left over from an earlier bind.
            binding.bannerLayout.setOnClickListener(null);
        }
    }
}
