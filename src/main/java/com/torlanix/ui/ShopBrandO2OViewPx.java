/*
 * Variant of the brand block whose second link is an image that launches the payment app
 * configured under PaymentMethodType.GaldaTec, or offers an install dialog when that app is
 * missing. Status has two values here: any logged-in user is treated as LocationVip, others as
 * NotLogin. Pending URL and barcode targets reuse ShopBrandO2OView.PendingTargetStore's preference
 * file, written with literal keys equal to its own, and onResume replays them once the status has
 * changed to LocationVip. Login prompts go straight to the login route, without a dialog.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.cms.view.InstallAction;
import app.event.LayoutIds;
import res.StringResource;
import app.event.ViewIds;
import app.fragment.AppInstallChecker;
import app.member.store.MemberPreferences;
import app.router.WebRoutes;

import com.torlanix.base.router.args.PxWebFragmentArgs;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;
import com.torlanix.data.model.brand.OuterPointData;

import router.AppRouter;

import settings.AppSettings;

import payment.PaymentMethodType;

import notify.setting.SettingsDialogListener;

import message.MessageUtils;

import brandview.CustomBrandView;

import theme.ThemeManager;

import account.FeatureFlags;

import barcode.BarcodeDialogLauncher;

public class ShopBrandO2OViewPx extends ConstraintLayout implements CustomBrandView {
    public ImageView barcodeImage;
    public TextView group1Text;
    public ImageView group2Image;
    public TextView pointText;

    /**
     * Set from getMemberStatus, which never yields Login, so the Login branches below are reached
     * only if this public field is assigned elsewhere.
     */
    public ShopBrandO2OView.MemberStatus memberStatus;
    public MemberPreferences authManager;
    public ShopBrandO2OView.PendingTargetStore pendingTargetStore;
    public static final int defaultIndex = 0;
    public OuterPoint outerPoint;
    public Activity activity;

    public ShopBrandO2OViewPx(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), LayoutIds.layout_o2o_brand_px, this);

        // The background comes from the theme's brand color, not from the layout.
        setBackgroundColor(ThemeManager.getInstance().getBrandBackgroundColor());

        group1Text = findViewById(ViewIds.brand_o2o_layout_group1_text);
        group2Image = findViewById(ViewIds.brand_o2o_layout_group2_image);

        pointText = findViewById(ViewIds.brand_o2o_layout_point_text);
        barcodeImage = findViewById(ViewIds.brand_o2o_layout_barcode_img);

        authManager = new MemberPreferences(getContext());
        memberStatus = getMemberStatus();
        pendingTargetStore = new ShopBrandO2OView.PendingTargetStore(getContext());
    }

    /**
     * Unlike ShopBrandO2OView, MemberPreferences.isLocationVip is not consulted; being logged in
     * is enough.
     */
    private ShopBrandO2OView.MemberStatus getMemberStatus() {

        if (FeatureFlags.isLoggedIn())
        {
            return ShopBrandO2OView.MemberStatus.LocationVip;
        }

        return ShopBrandO2OView.MemberStatus.NotLogin;
    }

    /**
     * Must run before any tap: it stores outerPoint and activity for the point label and the
     * barcode dialog, and wires the group-one text, the group-two image and the barcode image.
     */
    @Override
    public void bind(Activity activity, final CustomizeBrandData brandData, final OuterPoint outerPoint) {
        this.outerPoint = outerPoint;
        this.activity = activity;

        group1Text.setText(brandData.VipMemberCustomLinkGroup01.DisplayText);
        group1Text.setTag(getResources().getString(StringResource.o2o_point));
        group1Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackGaEvent(getResources().getString(
                        StringResource.ga_category_o2o_block),
                        getResources().getString(StringResource.ga_action_o2o_custom),
                        getResources().getString(StringResource.ga_label_o2o_group1));
                AnalyticsTracker.getInstance()
                        .trackFaEvent(
                                getContext().getString(StringResource.fa_app_brand_002),
                                null,
                                null,
                                getContext().getString(StringResource.fa_home),
                                null,
                                brandData.VipMemberCustomLinkGroup01.Url
                        );
                // NotLogin saves the URL as pending and opens login; LocationVip opens it in the
                // web page directly.
                handleMemberLinkClick(ShopBrandO2OViewPx.this, memberStatus, brandData.VipMemberCustomLinkGroup01.Url, group1Text.getTag().toString());
            }
        });

        // There is no status check on this link: every tap goes either to the payment app or to
        // the install prompt.
        group2Image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().trackGaEvent(getResources().getString(StringResource.ga_category_o2o_block),
                        getResources().getString(StringResource.ga_action_o2o_custom),
                        getResources().getString(StringResource.ga_label_o2o_group2));
                AnalyticsTracker.getInstance()
                        .trackFaEvent(
                                getContext().getString(StringResource.fa_app_brand_003),
                                null,
                                null,
                                getContext().getString(StringResource.fa_home),
                                null,
                                null
                        );
                AppSettings asSetting = AppSettings.INSTANCE;
                PaymentMethodType paymentMethod = PaymentMethodType.GaldaTec;

                // Package, version code, activity and app name all come from the GaldaTec payment
                // method setting.
                String galdatecPackageName = asSetting.getPaymentMethodSetting(paymentMethod).getPackageName();
                int galdatecVcode = asSetting.getPaymentMethodSetting(paymentMethod).getVersionCode();
                // Installation is checked with both the configured package name and version code.
                boolean installed = AppInstallChecker.isInstalled(ShopBrandO2OViewPx.this.getContext(), galdatecPackageName, galdatecVcode);

                if (installed) {
                    String payActivityName = asSetting.getPaymentMethodSetting(paymentMethod).getPayActivityName();

                    ComponentName componentName = new ComponentName(galdatecPackageName,
                            payActivityName);
                    // The explicit component comes from the configured package and activity name.
                    // NEW_TASK is set because the start uses the view's context, which need not be
                    // an Activity.
                    Intent intent = new Intent().setComponent(componentName)
                            .setAction(Intent.ACTION_VIEW)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);

                } else {
                    String galdatecAppName = asSetting.getPaymentMethodSetting(paymentMethod).getAppName();
                    String galdatecMsg = String.format(getContext().getString(StringResource.shop_brand_o2o_app_not_install_message), galdatecAppName);

                    Intent galdatecIntent = new Intent()
                            .setAction(Intent.ACTION_VIEW)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("market://details?id=" + galdatecPackageName));

                    MessageUtils.createDialog(getContext(),
                            null,
                            galdatecMsg,
                            new InstallAction(this, galdatecIntent),
                            getContext().getString(StringResource.shop_brand_o2o_app_not_install_download),
                            SettingsDialogListener.DISMISS).show();
                }
            }
        });

        updatePointText();
        barcodeImage.setOnClickListener(barcodeClickListener);
    }

    public final boolean hasAccountInfo() {
        return !TextUtils.isEmpty(authManager.getBarcode())
                && !TextUtils.isEmpty(authManager.getBarcodeType());
    }

    /**
     * Unlike ShopBrandO2OView, the text size is left unchanged here. NotLogin gets the join-now
     * text. LocationVip shows the points when outerPoint and Data exist, without checking the
     * return code, and otherwise gets the barcode text.
     */
    public final void updatePointText() {
        String text;
        switch (memberStatus) {
            case NotLogin:
                text = getContext().getString(StringResource.shop_brand_o2o_point_join_now);
                break;
            case LocationVip:
                if (outerPoint != null) {
                    OuterPointData data = outerPoint.Data;
                    if (data != null) {
                        final String pointString = (String.valueOf(data.Point));
                        // Six characters or fewer are shown; 1234567 has seven and switches to the
                        // out-of-range text.
                        if (pointString.length() > 6)
                        {
                            text = getContext().getString(StringResource.shop_brand_o2o_points_out_of_range);
                        } else {
                            text = getContext().getString(StringResource.shop_brand_o2o_points,
                                    Integer.toString(outerPoint.Data.Point));
                        }
                        // Reached only with Data present; a null outerPoint or Data falls through
                        // to the barcode text.
                        break;
                    }
                }
                text = getContext().getString(StringResource.shop_brand_o2o_point_barcode);
                break;
            default:
                text = getContext().getString(StringResource.shop_brand_o2o_point_barcode);
                break;
        }
        pointText.setText(text);

        // The label shares the barcode listener, so tapping the text acts like tapping the barcode
        // image.
        pointText.setOnClickListener(barcodeClickListener);
    }

    /**
     * Stored barcode data shows the dialog at any status. Without it, NotLogin saves a barcode
     * target and goes directly to login, while LocationVip gets nothing beyond the analytics
     * events.
     */
    public View.OnClickListener barcodeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            AnalyticsTracker.getInstance().trackGaEvent(
                    getResources().getString(StringResource.ga_category_o2o_block),
                    getResources().getString(StringResource.ga_action_o2o_barcode),
                    getResources().getString(StringResource.ga_label_o2o_show_barcode)
            );
            AnalyticsTracker.getInstance()
                    .trackFaEvent(
                            getContext().getString(StringResource.fa_app_brand_001),
                            null,
                            null,
                            getContext().getString(StringResource.fa_home),
                            null,
                            null
                    );

            if (hasAccountInfo()) {
                new BarcodeDialogLauncher().show(((FragmentActivity) activity));
            } else {
                if (memberStatus == ShopBrandO2OView.MemberStatus.NotLogin) {
                    // These literal keys equal the store's PendingFrom and PendingTarget
                    // constants, so onResume and clearPendingTarget see them; renaming either side
                    // breaks the replay.
                    SharedPreferences.Editor editor = pendingTargetStore.prefs.edit();
                    editor.putString("pending.target.member.status.before.login", memberStatus.name());
                    editor.putString("pending.target", ShopBrandO2OView.PendingTargetStore.TargetBarcode);
                    editor.apply();
                    AppRouter.loginRoute().navigate(getContext(), null);
                }
            }
        }
    };

    /**
     * Follows the same replay rules as ShopBrandO2OView.onResume: an empty target means nothing is
     * pending, an unchanged status drops it, and after clearing only LocationVip replays. With
     * this class's two statuses, a target saved from NotLogin is replayed once the user is logged
     * in.
     */
    @Override
    public void onResume() {
        memberStatus = getMemberStatus();
        updatePointText();

        String target = pendingTargetStore.prefs.getString("pending.target", "");
        if (!target.equals(""))
        {
            if (pendingTargetStore.prefs.getString("pending.target.member.status.before.login", "").equals(memberStatus.name()))
            {
                pendingTargetStore.clearPendingTarget();
                return;
            }

            // The URL is read before the clear wipes it, and it is ignored for barcode targets.
            String url = pendingTargetStore.prefs.getString("target.url.value", "");
            pendingTargetStore.clearPendingTarget();

            switch (memberStatus)
            {
                case Login:
                    break;
                case NotLogin:
                    break;
                case LocationVip:
                    if (target.equals(ShopBrandO2OView.PendingTargetStore.TargetBarcode))
                    {
                        if (hasAccountInfo())
                        {
                            // A barcode target replays only if barcode data now exists; otherwise
                            // the target is gone for good.
                            new BarcodeDialogLauncher().show(((FragmentActivity) activity));
                        }
                    } else if (target.equals(ShopBrandO2OView.PendingTargetStore.TargetUrl))
                    {
                        openPxWebPage(url);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Login falls to default and does nothing. The keys written here match PendingTargetStore's
     * constants, so onResume reads all three values back.
     */
    private static void handleMemberLinkClick(ShopBrandO2OViewPx view, ShopBrandO2OView.MemberStatus memberStatus, String url, String actionLabel) {
        switch (memberStatus)
        {
            case NotLogin:
                SharedPreferences.Editor editor = view.pendingTargetStore.prefs.edit();
                editor.putString("pending.target.member.status.before.login", memberStatus.name());
                editor.putString("pending.target", ShopBrandO2OView.PendingTargetStore.TargetUrl);
                editor.putString("target.url.value", url);
                editor.apply();
                AppRouter.loginRoute().navigate(view.getContext(), null);
                break;
            case LocationVip:
                view.openPxWebPage(url);
                break;
            default:
                break;
        }
    }

    /**
     * Routes by a fragment class-name string with arguments from PxWebFragmentArgs. Used both for
     * direct taps by a LocationVip user and for replayed URL targets.
     */
    public final void openPxWebPage(String url) {
        WebRoutes.routeWeb(
                "com.torlanix.base.router.args.PxWebWithControlFragment",
                new PxWebFragmentArgs(url).toBundle())
                .navigate(getContext(), null);
    }
}
