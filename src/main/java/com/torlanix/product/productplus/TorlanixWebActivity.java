/*
 * Base screen that loads an HTML string from its launching intent into a ProductPlusWebView, with
 * zoom-in and zoom-out buttons laid over it. The buttons fade in when the user interacts and fade
 * out after an idle delay. FadeHandler holds the fade animation and is shared: onCreate gives it
 * the button layout, and the web view posts messages to it. Subclasses supply the toolbar title,
 * and each resume shows either the web view or a blur image, depending on a feature flag.
 */
package com.torlanix.product.productplus;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.activity.RetrofitActivity;

import theme.ThemeKeys;
import theme.ThemeManager;

import app.event.AppUtils;
import app.event.ColorResources;
import app.event.LayoutIds;
import app.event.ViewIds;

import config.FeatureFlags;

import util.DrawableUtils;

import webview.ZoomInClickListener;
import webview.ZoomOutClickListener;
import webview.FocusChangeListener;
import webview.WebClient;

/**
 * 使用自家 intent 得方式來顯示 webview
 *
 */
public abstract class TorlanixWebActivity extends RetrofitActivity implements
        ProductPlusWebView.WebScaleListener {

    /**
     * Message 0 fades layout out over 300 ms after a 3000 ms delay. Message 1 sets layout fully
     * transparent and then fades it in over 300 ms. Other values are ignored. layout must be set
     * before any message is handled.
     */
    public static class FadeHandler extends Handler {
        public ObjectAnimator animator;
        public LinearLayout layout;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Only one animator is kept. Cancelling the old one first stops an earlier
                    // fade from overwriting alpha while the new one runs.
                    if (animator != null) {
                        animator.cancel();
                    }

                    animator = ObjectAnimator.ofFloat(layout, "alpha", 1f, 0f);
                    animator.addListener(new FadeOutListener(this));
                    // Each 0 pushes the hide back, because the cancel above throws away any
                    // pending delayed fade-out. For example, scrolls at 0 s and 2 s start the fade
                    // at about 5 s, and it ends near 5.3 s.
                    animator.setStartDelay(3000L);
                    animator.setDuration(300L);
                    animator.start();
                    break;
                case 1:
                    if (animator != null) {
                        animator.cancel();
                    }
                    // Forcing alpha to 0 makes the fade-in always start from transparent, even if
                    // the buttons were partly visible.
                    layout.setAlpha(0f);
                    animator = ObjectAnimator.ofFloat(layout, "alpha", 0f, 1f);
                    animator.addListener(new FadeInListener(this));
                    animator.setDuration(300L);
                    animator.start();
                    break;
            }
        }
    }

    /**
     * Created with no-argument Handler construction when the activity instance is built, so it
     * uses the Looper current at that moment.
     */
    public FadeHandler fadeHandler = new FadeHandler();

    public ImageView blurImageView;

    public ProductPlusWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.product_plus_web_activity);

        Toolbar toolbar = findToolbar(ViewIds.activity_main_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setActionBarTitle();
            int toolbarColor = ThemeManager.getInstance().getThemeColor(ThemeKeys.getMainKey(), ColorResources.default_main_theme_color);
            int toolbarTextColor = ThemeManager.getInstance().getSubThemeColor(ThemeKeys.getMainKey(), ColorResources.default_sub_theme_color);
            toolbar.setBackgroundColor(toolbarColor);
            toolbar.setTitleTextColor(toolbarTextColor);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launching intent must carry extras holding the HTML under this key, since bundle is
        // used without a null check.
        String content = bundle.getString("com.torlanix.product.productplus.webviewContent");

        LinearLayout scaleLayout = (LinearLayout) findViewById(ViewIds.id_linear_scale);
        // This must be set before setMyHandler below, which sends 0 at once and makes the handler
        // animate this layout.
        fadeHandler.layout = scaleLayout;

        ImageButton zoomIn = (ImageButton) findViewById(ViewIds.id_imgbtn_scale_zoomin);
        DrawableUtils.setButtonBackground(zoomIn, ViewIds.bg_btn_salepage_zoomin, ThemeKeys.getButtonKey());
        zoomIn.setOnClickListener(
                new ZoomInClickListener(this));

        ImageButton zoomOut = (ImageButton) findViewById(ViewIds.id_imgbtn_scale_zoomout);
        DrawableUtils.setButtonBackground(zoomOut, ViewIds.bg_btn_salepage_zoomout, ThemeKeys.getButtonKey());
        zoomOut.setOnClickListener(
                new ZoomOutClickListener(this));

        blurImageView = (ImageView) findViewById(ViewIds.product_plus_web_activity_blur_iv);
        webView = (ProductPlusWebView) findViewById(ViewIds.id_web_content);
        // Enable Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setSupportZoom(true);

        // Pinch zoom stays on through the built-in zoom support, but its on-screen controls are
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.setOnFocusChangeListener(new FocusChangeListener(this));
        webView.setWebViewClient(new WebClient(this));
        webView.getSettings().setUseWideViewPort(true);

        // The HTML is loaded as UTF-8 text/html, with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // Attached after loading. The immediate 0 means the button layout starts fading out once
        // the 3 s delay has passed.
        webView.setMyHandler(fadeHandler);
        // The activity receives the forwarded pinch callbacks, and subclasses implement them.
        webView.setOnGestureListener(this);

        AppUtils.setupWebView(webView);
    }

    public abstract void setActionBarTitle();

    @Override
    public void onDestroy() {

        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(false);
            webView.removeAllViews();
            webView.destroy();
            // Cleared after destroy() so the activity no longer holds the destroyed view.
            webView = null;
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause runs before onDestroy, so webView is still set at this point.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a flag change takes effect when the user returns. Exactly
        // one of the blur image and the web view is visible afterwards.
        if (FeatureFlags.Flag.isEnabled()) {
            blurImageView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);

        } else {
            blurImageView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        webView.onResume();
    }

}
