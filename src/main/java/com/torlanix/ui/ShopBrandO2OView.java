/*
 * Shows a brand block with two custom link labels, a point label and a barcode image, and routes
 * each tap by the member's status: not logged in, logged in, or location VIP, read from
 * FeatureFlags and MemberPreferences. bind supplies the link data and point result and wires the
 * listeners, and onResume re-reads the status and refreshes the label. A tap that needs a login or
 * a member setting first is saved in PendingTargetStore, backed by SharedPreferences, and a dialog
 * sends the user on. On a later onResume the saved target is replayed only if the status has
 * changed to LocationVip.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.event.LayoutIds;
import res.StringResource;
import app.event.ViewIds;
import app.member.store.MemberPreferences;
import app.modules.ModuleRegistry;
import app.router.BrivaNorRoutes;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;
import com.torlanix.data.model.brand.OuterPointData;
import com.torlanix.web.FamilyWebViewWithControlsFragment;

import router.AppRouter;

import settings.AppSettings;

import lazyvalue.LazyValue;

import account.FeatureFlags;

import brandview.CustomBrandView;

import launcher.ActivityLauncher;

import api.ReturnCode;

import display.DisplayUtils;

import barcode.BarcodeDialogLauncher;

import launcher.FragmentLauncher;

public class ShopBrandO2OView extends ConstraintLayout implements CustomBrandView {
    public ImageView barcodeImage;
    public TextView group1Text;
    public TextView group2Text;
    public TextView pointText;

    /**
     * Cached status, set in the constructor and refreshed in onResume and read by all three click
     * paths, so a tap between a login and the next onResume still sees the old status.
     */
    public MemberStatus memberStatus;
    public MemberPreferences authManager;
    public PendingTargetStore pendingTargetStore;
    public enum MemberStatus {
        NotLogin,
        Login,
        LocationVip
    }
    public static final int defaultIndex = 0;
    /**
     * Point result from the last bind; may be null, in which case the label falls back to the
     * generic point text.
     */
    public OuterPoint outerPoint;
    /**
     * Host from bind; the barcode dialog casts it to FragmentActivity, so bind must run first and
     * must receive a FragmentActivity.
     */
    public Activity activity;
    public ShopBrandO2OView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), LayoutIds.layout_o2o_brand_family, this);

        group1Text = findViewById(ViewIds.brand_o2o_layout_group1_text);
        group2Text = findViewById(ViewIds.brand_o2o_layout_group2_image);

        pointText = findViewById(ViewIds.brand_o2o_layout_point_text);
        barcodeImage = findViewById(ViewIds.brand_o2o_layout_barcode_img);

        authManager = new MemberPreferences(getContext());
        // authManager has to be built on the line above, because getMemberStatus reads it.
        memberStatus = getMemberStatus();
        pendingTargetStore = new PendingTargetStore(getContext());
    }

    /**
     * A logged-in user counts as LocationVip only when MemberPreferences says so, otherwise as
     * plain Login; anyone not logged in is NotLogin.
     */
    private MemberStatus getMemberStatus() {

        if (FeatureFlags.isLoggedIn())
        {
            if (authManager.isLocationVip())
            {
                return MemberStatus.LocationVip;
            }

            return MemberStatus.Login;
        }

        return MemberStatus.NotLogin;
    }

    /**
     * Must run before any tap, since it stores outerPoint and activity for the label and the
     * barcode dialog. Both link groups of brandData are dereferenced at once, so neither may be
     * null. Each link's tag holds a localized action label that later fills the dialog message.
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
                // The tag set above is read back here as the label for the dialog text, so it must
                // stay set to a string.
                handleMemberLinkClick(ShopBrandO2OView.this, memberStatus, brandData.VipMemberCustomLinkGroup01.Url, group1Text.getTag().toString());
            }
        });

        group2Text.setText(brandData.VipMemberCustomLinkGroup02.DisplayText);
        group2Text.setTag(getResources().getString(StringResource.o2o_preorder));
        group2Text.setOnClickListener(new OnClickListener() {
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
                                brandData.VipMemberCustomLinkGroup02.Url
                        );
                handleMemberLinkClick(ShopBrandO2OView.this, memberStatus, brandData.VipMemberCustomLinkGroup02.Url, group2Text.getTag().toString());
            }
        });

        // Drawn after outerPoint is stored, so the label reflects this bind's data.
        updatePointText();
        barcodeImage.setOnClickListener(barcodeClickListener);
    }

    /**
     * Login and NotLogin both save the URL as a pending target together with the current status,
     * then show the setting or login prompt. Only LocationVip opens the link at once. The saved
     * status lets onResume tell whether anything changed by the time the user comes back.
     */
    public static void handleMemberLinkClick(ShopBrandO2OView view, MemberStatus memberStatus, String url, String actionLabel) {
        switch (memberStatus)
        {
            case Login:
                view.pendingTargetStore.setPendingUrlTarget(
                        PendingTargetStore.TargetUrl,
                        memberStatus,
                        url);
                view.showNotSettingDialog(
                        view.getResources().getString(
                                StringResource.shop_brand_o2o_not_setting_msg_group,
                                actionLabel));
                break;
            case NotLogin:
                view.pendingTargetStore.setPendingUrlTarget(
                        PendingTargetStore.TargetUrl,
                        memberStatus,
                        url);
                view.showNotLoginDialog(
                        view.getResources().getString(
                                StringResource.shop_brand_o2o_not_login_msg_group,
                                actionLabel));
                break;
            case LocationVip:
                view.openUrl(url);
                break;
            default:
                break;
        }
    }

    /**
     * True only when both barcode value and barcode type are non-empty; TextUtils.isEmpty treats
     * null and "" alike as missing.
     */
    public final boolean hasAccountInfo() {
        return !TextUtils.isEmpty(authManager.getBarcode())
                && !TextUtils.isEmpty(authManager.getBarcodeType());
    }

    public final int dpToPx(float dp) {
        return DisplayUtils.convertDpToPx(dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * When the flag's value is exactly "family", the URL opens in
     * FamilyWebViewWithControlsFragment under the extra key "com.torlanix.extra.url". Any other
     * value, null included, uses the generic web opener with false.
     */
    public final void openUrl(final String url) {
        // Runs before the settings flag is read below.
        ModuleRegistry.ensureInitialized();
        if ("family".equals((String) ((LazyValue) AppSettings.familyFlag).getValue())) {
            final Context context = getContext();
            final Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.extra.url", url);
            ((FragmentLauncher) ActivityLauncher.createFragmentRoute(FamilyWebViewWithControlsFragment.class, bundle)).launch(context);
        } else {
            ActivityLauncher.openWebUrl(getContext(), url, false);
        }
    }

    /**
     * Returns the point label's text size in pixels. Non-VIP statuses get 11dp. For LocationVip, a
     * null outerPoint, a return code other than API0001 or a null Data gives 14dp. Otherwise the
     * size shrinks with the character count: 1234 gives 15dp, 12345 gives 14dp, and 123456 or
     * longer gives 13dp. A minus sign counts as a character.
     */
    private int getSize() {
        if (memberStatus == MemberStatus.LocationVip)
        {
            if (outerPoint == null)
            {
                return dpToPx(14.f);
            }

            boolean apiSuccess = outerPoint != null && ReturnCode.from(outerPoint.ReturnCode) == ReturnCode.API0001;

            if (!apiSuccess || outerPoint.Data == null)
            {
                return dpToPx(14.f);
            }

            final String pointString = String.valueOf(outerPoint.Data.Point);

            if (pointString.length() >= 6)
            {
                return dpToPx(13.f);
            }

            if (pointString.length() >= 5)
            {
                return dpToPx(14.f);
            }

            return dpToPx(15.f);
        }
        else
        {
            return dpToPx(11.f);
        }
    }
    /**
     * NotLogin gets the registration text and Login the write-data text. LocationVip shows the
     * points when outerPoint and Data are both non-null. Unlike getSize, this path does not look
     * at the return code.
     */
    public final void updatePointText() {
        String text;
        switch (memberStatus) {
            case NotLogin:
                text = getContext().getString(StringResource.shop_brand_o2o_point_register);
                break;
            case Login:
                text = getContext().getString(StringResource.shop_brand_o2o_point_write_data);
                break;
            case LocationVip:
                if (outerPoint != null) {
                    OuterPointData data = outerPoint.Data;
                    if (data != null) {
                        final String pointString = (String.valueOf(data.Point));
                        // Up to six characters are shown, so 999999 fits; 1234567 has seven and
                        // gets the out-of-range text instead.
                        if (pointString.length() > 6)
                        {
                            text = getContext().getString(StringResource.shop_brand_o2o_points_out_of_range);
                        } else {
                            text = getContext().getString(StringResource.shop_brand_o2o_points,
                                    Integer.toString(outerPoint.Data.Point));
                        }
                        // This break is reached only when Data was present; a null outerPoint or
                        // Data falls through to the generic point text below.
                        break;
                    }
                }
                text = getContext().getString(StringResource.shop_brand_o2o_point);
                break;
            default:
                text = getContext().getString(StringResource.shop_brand_o2o_point);
                break;
        }
        pointText.setText(text);

        // The unit is px because getSize has already converted from dp.
        pointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize());
        // The label shares the barcode listener, so tapping the text acts like tapping the barcode
        // image.
        pointText.setOnClickListener(barcodeClickListener);
    }

    /**
     * Shows the barcode dialog whenever both barcode fields are stored, at any status. Without
     * them, NotLogin and Login save a pending barcode target and show the login or setting prompt.
     * A LocationVip user without barcode data gets no response beyond the analytics events.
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
                if (memberStatus == MemberStatus.NotLogin) {
                    pendingTargetStore.setPendingBarcodeTarget(
                            memberStatus,
                            PendingTargetStore.TargetBarcode);
                    showNotLoginDialog(getResources().getString(StringResource.shop_brand_o2o_not_login_msg_point));
                } else if (memberStatus == MemberStatus.Login) {
                    pendingTargetStore.setPendingBarcodeTarget(
                            memberStatus,
                            PendingTargetStore.TargetBarcode);
                    showNotSettingDialog(getResources().getString(StringResource.shop_brand_o2o_not_setting_msg_point));
                }
            }
        }
    };

    /**
     * The status is re-read first, so the label and the replay below use the status after any
     * login or setting done elsewhere.
     */
    @Override
    public void onResume() {
        memberStatus = getMemberStatus();
        updatePointText();

        // An empty string marks that nothing is pending; clearPendingTarget writes "" rather than
        // removing keys.
        String target = pendingTargetStore.prefs.getString(PendingTargetStore.PendingTarget, "");
        if (!target.equals(""))
        {
            // A status equal to the one saved means the user came back without logging in or
            // finishing setup, so the target is dropped rather than kept for a later resume.
            if (pendingTargetStore.prefs.getString(PendingTargetStore.PendingFrom, "").equals(memberStatus.name()))
            {
                pendingTargetStore.clearPendingTarget();
                return;
            }

            String url = pendingTargetStore.prefs.getString(PendingTargetStore.PendingUrl, "");
            // Cleared before acting, so a target runs at most once even if onResume fires again.
            pendingTargetStore.clearPendingTarget();

            switch (memberStatus)
            {
                case Login:
                    break;
                case NotLogin:
                    break;
                // Only LocationVip replays. For example, a URL target saved from NotLogin opens
                // here once the user logs in and is a location VIP, while ending as plain Login
                // just drops it. A barcode target still needs stored barcode data, otherwise
                // nothing shows.
                case LocationVip:
                    if (target.equals(PendingTargetStore.TargetBarcode))
                    {
                        if (hasAccountInfo())
                        {
                            new BarcodeDialogLauncher().show(((FragmentActivity) activity));
                        }
                    }
                    else if (target.equals(PendingTargetStore.TargetUrl))
                    {
                        openUrl(url);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The pending target is saved before this is shown; the single OK button opens the login
     * route.
     */
    public final void showNotLoginDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(StringResource.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                AppRouter.loginRoute().navigate(getContext(), null);
            }
        });
        builder.setMessage(message);
        // Back presses and outside taps cannot dismiss the dialog, so OK is the only way out.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Same shape as the login dialog, but OK goes to the BrivaNor setting route.
     */
    public final void showNotSettingDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(StringResource.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                BrivaNorRoutes.routeBrivaNorSetting(AppRouter.INSTANCE).navigate(getContext(), null);
            }
        });
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Persists at most one pending action in a private SharedPreferences file: the target kind,
     * its URL and the status when it was saved. ShopBrandO2OViewPx also writes these same key
     * strings directly. apply() updates the in-memory values at once and the disk in the
     * background.
     */
    static public class PendingTargetStore {
        public SharedPreferences prefs;
        private static final String prefsName = "com.torlanix.brand.o2o.view.target";
        private static final String PendingTarget = "pending.target";
        private static final String PendingUrl = "target.url.value";
        private static final String PendingFrom = "pending.target.member.status.before.login";
        public static final String TargetUrl = "target.url";
        public static final String TargetBarcode = "target.barcode";

        public PendingTargetStore(Context context) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        /**
         * Any earlier URL value is left in place; onResume reads it but uses it only for URL
         * targets. The argument order differs from setPendingUrlTarget, with status first here.
         */
        public void setPendingBarcodeTarget(MemberStatus memberStatus, String target) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PendingFrom, memberStatus.name());
            editor.putString(PendingTarget, target);
            editor.apply();
        }

        public void setPendingUrlTarget(String target, MemberStatus memberStatus, String url) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PendingFrom, memberStatus.name());
            editor.putString(PendingTarget, target);
            editor.putString(PendingUrl, url);
            editor.apply();
        }

        public void clearPendingTarget() {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PendingTarget, "");
            editor.putString(PendingUrl, "");
            editor.putString(PendingFrom, "");
            editor.apply();
        }
    }
}
