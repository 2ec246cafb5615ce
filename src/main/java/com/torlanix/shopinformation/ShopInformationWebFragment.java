/*
 * Shows a shop's summary HTML in a WebView, or a blurred image in its place when a feature flag is
 * set. It also fills the supplier's name, phone and address. The data is a ShopIntroduceData read
 * from the fragment's arguments; without it the content is left as inflated. A single tap on the
 * WebView opens ShopInformationWebActivity with the summary. The supplier block is hidden when the
 * shop channel is "px" or the country code is "hk", whether or not data was found.
 */
package com.torlanix.shopinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.shopintroduction.ShopIntroduceData;
import com.torlanix.web.ShopInformationWebActivity;

import settings.AppSettings;

import config.FeatureFlags;

import app.fragment.TextUtilsKt;

import locale.CurrencySetting;

import app.event.AppUtils;
import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

public class ShopInformationWebFragment extends RetrofitActionBarFragment {

    /**
     * Created only when introduction data is present. The touch listener that uses it is installed
     * only in that same branch.
     */
    public GestureDetector mGestureDetector;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.shop_info_webview_layout, container, false);
        WebView webview = (WebView) view.findViewById(ViewIds.shop_info_webview);

        ImageView blurIv = (ImageView) view.findViewById(ViewIds.shop_info_blur_iv);

        // Exactly one of the blurred image and the WebView is shown.
        if (FeatureFlags.INSTANCE.isShopInfoBlurred()) {
            blurIv.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        } else {
            blurIv.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
        }

        LinearLayout supplierLayout = (LinearLayout) view.findViewById(ViewIds.shop_info_supplier_layout);
        TextView supplierNameTv = (TextView) view.findViewById(ViewIds.shop_info_supplier_name);
        TextView supplierPhoneTv = (TextView) view.findViewById(ViewIds.shop_info_supplier_phone);
        TextView supplierAddressTv = (TextView) view.findViewById(ViewIds.shop_info_supplier_address);

        Bundle bundle = getArguments();
        // getArguments() must be non-null here. A missing parcelable leaves the WebView empty and
        // the supplier texts unset.
        ShopIntroduceData shopIntroduceData = (ShopIntroduceData) bundle.getParcelable("com.torlanix.shopintroduction.shop.introduction");
        if (shopIntroduceData != null) {

            mGestureDetector = new GestureDetector(getActivity(), new SummaryTapListener(getActivity(),shopIntroduceData.getShopSummary()));

            // Zoom and JavaScript are switched off before the summary HTML is loaded.
            webview.getSettings().setSupportZoom(false);
            webview.getSettings().setBuiltInZoomControls(false);
            webview.getSettings().setJavaScriptEnabled(false);
            // Loads the HTML string directly, with no base URL.
            webview.loadDataWithBaseURL(null, shopIntroduceData.getShopSummary(), "text/html", "UTF-8", null);
            webview.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    // Returning false lets the WebView handle the touch as usual, for example
                    // scrolling. The detector only observes it to spot single taps.
                    return false;
                }
            });

            AppUtils.setupWebView(webview);

            String supplierName = getString(StringRes2.shop_info_supplier_name,
                    shopIntroduceData.getSupplierName());
            String supplierPhone = getString(
                    StringRes2.shop_info_supplier_company_phone,
                    shopIntroduceData.getSupplierCompanyPhone());

            String city = shopIntroduceData.getSupplierCompanyCity();
            String district = shopIntroduceData.getSupplierCompanyDistrict();
            String address = shopIntroduceData.getSupplierCompanyAddress();
            // The address format receives city, district and street address, in that order.
            String supplierAddress = getString(
                    StringRes2.shop_info_supplier_company_address,
                    city, district, address);

            supplierNameTv.setText(supplierName);
            supplierPhoneTv.setText(supplierPhone);
            supplierAddressTv.setText(supplierAddress);
        }

        // Channel and country are compared case-insensitively.
        if (AppSettings.INSTANCE.getShopChannel().equalsIgnoreCase("px")
                || new CurrencySetting(requireContext()).getCountryCode().equalsIgnoreCase("hk")) {
            supplierLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the context it was given, here the hosting activity, to launch the full-screen
     * summary.
     */
    public static class SummaryTapListener extends GestureDetector.SimpleOnGestureListener {

        public String summary;
        public Context context;
        public SummaryTapListener(Context context, String summary) {
            this.summary = summary;
            this.context = context;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // A null or blank summary leaves the tap unhandled and opens nothing.
            if (TextUtilsKt.isBlankOrNull(summary))
                return false;

            Intent intent = new Intent(context, ShopInformationWebActivity.class);
            Bundle b = new Bundle();
            // The summary travels under this extra key, which differs from the argument key this
            // fragment reads.
            b.putString("com.torlanix.product.productplus.webviewContent", summary);
            intent.putExtras(b);
            context.startActivity(intent);
            return true;
        }
    }
}
