/*
 * Activity that shows an HTML string passed in the intent extras inside a ProductPlusWebView, with
 * a themed toolbar and zoom-in and zoom-out buttons. onCreate sets up the toolbar, reads the
 * content, wires the zoom buttons, and points the fade handler at the zoom layout. It then
 * configures the web view, loads the HTML and gives the web view the same handler. The lifecycle
 * callbacks forward pause and resume to the web view and tear it down on destroy.
 */
package com.torlanix.module.shoppingcart.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.RetrofitActivity;
import com.torlanix.product.productplus.TorlanixWebActivity;
import com.torlanix.product.productplus.ProductPlusWebView;

import eb.EventSender;
import eb.FragmentDescriptorFactory;
import eb.ItemViewHolder;
import eb.LangItem;
import eb.WebFocusListener;

import util.DrawableUtils;

import theme.ThemeKeys;
import theme.ThemeManager;

import app.event.AppBarHelper;
import app.event.AppUtils;
import app.event.ColorResources;
import app.event.LayoutIds;
import app.event.StringRes2;
import app.event.ViewIds;

public class ShoppingCartProductPlusWebActivity extends RetrofitActivity  {

    public ProductPlusWebView webView;
    /**
     * Shared between the zoom button layout, assigned to its layout field in onCreate, and the web
     * view, through setMyHandler.
     */
    public TorlanixWebActivity.FadeHandler webHandler = new TorlanixWebActivity.FadeHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.product_plus_web_activity);

        // Toolbar title, colors and navigation are set up only when the toolbar view is found.
        Toolbar toolbar = findToolbar(ViewIds.activity_main_toolbar);
        if (toolbar != null) {
            super.setSupportActionBar(toolbar);
            setActionBarTitle(getString(StringRes2.product_plus_web_actionbar_title));

            // Both colors use the toolbar theme key, with the default main and sub theme colors as
            // fallbacks.
            int mMainColor = ThemeManager.getInstance().getMainColor(ThemeKeys.getToolbarKey(), ColorResources.default_main_theme_color);
            int mSubColor = ThemeManager.getInstance().getSubColor(ThemeKeys.getToolbarKey(), ColorResources.default_sub_theme_color);

            toolbar.setBackgroundColor(mMainColor);
            toolbar.setTitleTextColor(mSubColor);
            setNavigation(new FragmentDescriptorFactory(this));
        }

        // Missing extras are replaced by an empty bundle, so content is then null instead of the
        // read failing.
        Bundle args = getIntent().getExtras();
        Bundle args2;
        if (args != null)
            args2 = args;
        else
            args2 = new Bundle();

        final String content = args2.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartWebArgumentProvider.content");

        LinearLayout mViewLinearScale = (LinearLayout) findViewById(ViewIds.id_linear_scale);
        // Set before setMyHandler below, so the handler already has its layout when the web view
        // receives it.
        webHandler.layout = mViewLinearScale;
        ImageButton scaleZoomin = (ImageButton) findViewById(ViewIds.id_imgbtn_scale_zoomin);
        DrawableUtils.setBackgroundRes(scaleZoomin, ViewIds.bg_btn_salepage_zoomin, ThemeKeys.getZoomKey());
        scaleZoomin.setOnClickListener(new EventSender(this));
        ImageButton scaleZoomOut = (ImageButton) findViewById(ViewIds.id_imgbtn_scale_zoomout);
        DrawableUtils.setBackgroundRes(scaleZoomOut, ViewIds.bg_btn_salepage_zoomout, ThemeKeys.getZoomKey());
        scaleZoomOut.setOnClickListener(new ItemViewHolder(this));

        // The settings and clients are all applied before loadDataWithBaseURL, so they take effect
        // for this first load.
        webView = (ProductPlusWebView) findViewById(ViewIds.id_web_content);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setOnFocusChangeListener(new WebFocusListener(this));
        webView.setWebViewClient(new LangItem(this));
        webView.getSettings().setUseWideViewPort(true);
        // The HTML string is loaded directly as UTF-8 text/html with a null base URL.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        webView.setMyHandler(webHandler);
        AppUtils.setupWebView(webView);
        AppBarHelper.INSTANCE.setupActionBar(this, true);
    }

    @Override
    public void onDestroy() {
        // Turns off built-in zoom, removes child views and destroys the web view before
        // super.onDestroy, then drops the reference.
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(false);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause to the web view, which onCreate must already have assigned.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen name is set again on every start.
        setScreenName(getString(StringRes2.product_plus_ga_screen_html));
    }
}
