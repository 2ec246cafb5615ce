/*
 * A banner that takes its height from its width and has two link buttons whose listeners lead to
 * handleLinkClick. A link goes first to a module-resolved action, then to an external opener or
 * the in-app web view, all using the activity passed to setNavigatorActivity.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import brandlink.BrandLink1ClickListener;
import brandlink.BrandLink2ClickListener;

import navigator.ReviewLinkClickListener;

import app.event.ColorResources;
import app.event.LayoutIds;
import app.event.ViewIds;

import modules.ModuleProvider;
import app.modules.ModuleRegistryHolder;

import urlaction.UrlActionResolver;

import action.ActionHandler;

import link.ExternalLinkHandler;

import theme.ThemeManager;
import theme.ThemeKeys;

import launcher.ActivityLauncher;

public class ShopBrandView extends ConstraintLayout {

    public FragmentActivity navigatorActivity;

    public ShopBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.shop_brand_layout, this);
        view.setBackgroundColor(ThemeManager.getInstance().getColor(
                ThemeKeys.getMainThemeKey(),
                ColorResources.default_main_theme_color));

        ((Button) view.findViewById(ViewIds.brand_link_btn1)).setOnClickListener(new BrandLink1ClickListener(this));
        ((Button) view.findViewById(ViewIds.brand_link_btn2)).setOnClickListener(new BrandLink2ClickListener(this));
    }

    /**
     * Returns without doing anything when no module provider is registered. A URL containing http
     * or https wasap or m.me goes to the external opener, the same as one ReviewLinkClickListener
     * judges external. Anything else opens in the web view.
     */
    public static void handleLinkClick(ShopBrandView view, String url) {
        ModuleProvider module = ModuleRegistryHolder.provider;
        if (module == null) {
            return;
        }
        ActionHandler actionHandler = ((UrlActionResolver) module).resolve(url);
        if (actionHandler != null) {
            actionHandler.handle(view.getActivity());
            return;
        }

        if (ReviewLinkClickListener.isExternalLink(url, false)) {
            ExternalLinkHandler.open(view.getActivity(), url);
        } else if (url.contains("http://wasap") || url.contains("https://wasap") || url.contains("http://m.me") || url.contains("https://m.me")) {
            ExternalLinkHandler.open(view.getActivity(), url);
        } else {
            ActivityLauncher.openWebUrl(view.getActivity(), url, false);
        }
    }

    /**
     * Null until setNavigatorActivity is called, and handleLinkClick passes that null on.
     */
    public FragmentActivity getActivity() {
        return navigatorActivity;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width at a fixed banner aspect ratio.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 px gives 1080 / 4.740741 ≈ 227.8, rounded to 228 px. The
        // height spec is forced to EXACTLY, so the parent's height request is ignored.
        int height = Math.round(width / 4.740741F);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setNavigatorActivity(FragmentActivity fragment) {
        navigatorActivity = fragment;
    }
}
