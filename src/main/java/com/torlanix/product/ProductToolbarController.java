/*
 * Drives a product page toolbar whose look follows an alpha value from 0 to 1. The constructor
 * installs the toolbar as the activity's action bar, with the header image as a centered custom
 * view that starts fully transparent. updateToolbarAlpha then tints the fade target backgrounds
 * and the navigation icon, and sets toolbar and header image opacity from that alpha. It reads the
 * activity, toolbar, header image and fadeTargets fields on every call.
 */
package com.torlanix.product;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import config.FeatureFlags;
import fade.FadeTargets;
import util.DrawableUtils;
import app.fragment.ImageLoader;
import app.event.ColorResources;
import ui.ColorUtils;
import display.DisplayUtils;
import theme.ThemeKeys;
import theme.ThemeManager;

public class ProductToolbarController {

    public Toolbar toolbar;
    public AppCompatActivity activity;
    /**
     * Chooses which branch reads the navigation icon layers in updateToolbarAlpha.
     */
    public boolean useLayerIcon;
    public ImageView headerImage;
    /**
     * Optional; while null, updateToolbarAlpha skips the background tints of these views.
     */
    public FadeTargets fadeTargets;

    public ProductToolbarController(AppCompatActivity activity, Toolbar toolbar, ImageView imageView,
                                    boolean useLayerIcon, View.OnClickListener listener) {
        this.useLayerIcon = useLayerIcon;
        this.headerImage = imageView;
        // Starts hidden so the header image only appears as updateToolbarAlpha raises its alpha.
        this.headerImage.setImageAlpha(0);
        this.activity = activity;
        // With a null toolbar no action bar is set up, and updateToolbarAlpha later only changes
        // the header image alpha.
        if (toolbar != null) {
            this.toolbar = toolbar;

            activity.setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(listener);

            // Title and home logo are hidden while the up arrow and custom view are shown, so the
            // navigation icon and the header image take the place of a text title.
            activity.getSupportActionBar().setTitle("");
            activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowCustomEnabled(true);

            ActionBar.LayoutParams params =
                    new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams
                            .WRAP_CONTENT, Gravity.CENTER);
            // The 6 dp margin is converted to pixels for this screen and applied above and below
            // the centered image.
            int margin = DisplayUtils.dpToPx(6, activity.getResources().getDisplayMetrics());
            params.setMargins(0, margin, 0, margin);

            activity.getSupportActionBar().setCustomView(this.headerImage, params);
        }
    }

    /**
     * show image on toolbar
     */
    public void showImage(ImageLoader imageLoader, String url) {
        // When the feature flag is on, no image is loaded and the view stays invisible but keeps
        // its layout space.
        if (FeatureFlags.INSTANCE.isEnabled()) {
            this.headerImage.setVisibility(View.INVISIBLE);
        } else {
            imageLoader.load(url, headerImage);
            this.headerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param alpha 0~1 透明變化
     */
    public void updateToolbarAlpha(float alpha) {

        int toolbarBackgroundColor = ThemeManager.getInstance().getMainDarkenColor(
                this.activity.getResources().getColor(ColorResources.bg_item_navi),
                ColorResources.default_main_theme_color_darken);

        int mainColor = ThemeManager.getInstance().getMainColor(ThemeKeys.mainColor(),
                ColorResources.default_main_theme_color);

        if (this.fadeTargets != null) {
            for (View v : fadeTargets.getViews()) {
                // A null entry calls the fade targets' own updateAlpha instead of tinting a
                // background, once per null entry in the list.
                if (v == null) {
                    this.fadeTargets.updateAlpha(alpha);
                    continue;
                }
                // mutate() gives this view its own drawable state, so the color change does not
                // spread to other views sharing the background; the background must be a
                // GradientDrawable or the cast throws.
                GradientDrawable gradientDrawable = ((GradientDrawable) v.getBackground().mutate());
                gradientDrawable.setColor(ColorUtils.blend(alpha, toolbarBackgroundColor, mainColor));
            }
            // The image alpha maps 0..1 onto 0..255 by truncation, e.g. alpha 0.5 gives (int)
            // 127.5 = 127.
            this.headerImage.setImageAlpha((int) (alpha * 255));
        }

        //toolbar
        int toolbarTitleColor = ThemeKeys.titleColor();
        int currentToolbarColor = ColorUtils.applyAlpha(alpha,
                ThemeManager.getInstance().getMainColor(ThemeKeys.mainColor(), ColorResources.default_main_theme_color));

        int currentToolbarTitleColor = ColorUtils.applyAlpha(alpha, toolbarTitleColor);

        // Without a toolbar only the header image fades.
        if (this.toolbar == null) {
            this.headerImage.setImageAlpha((int) (alpha * 255));
            return;
        }

        //toolbar init
        Drawable currentToolbarIcon = toolbar.getNavigationIcon();

        GradientDrawable leftIconShapeDrawable;
        Drawable centerIcon64px;

        // In either branch the navigation icon must be a LayerDrawable whose layer 0 is a
        // GradientDrawable, otherwise the casts throw; layer 1 is the icon that gets tinted.
        if (this.useLayerIcon) {
            LayerDrawable layerDrawable = (LayerDrawable) currentToolbarIcon;
            leftIconShapeDrawable = ((GradientDrawable) layerDrawable.getDrawable(0));
            centerIcon64px = layerDrawable.getDrawable(1);
        } else {
            LayerDrawable layerDrawable = (LayerDrawable) currentToolbarIcon;
            leftIconShapeDrawable = ((GradientDrawable) layerDrawable.getDrawable(0));
            centerIcon64px = layerDrawable.getDrawable(1);
        }


        //changeColor
        leftIconShapeDrawable.setColor(ColorUtils.blend(alpha, toolbarBackgroundColor, mainColor));

        // The normal and hover tints come from the same sub-theme color lookup, so the icon keeps
        // one color in both states.
        int subThemeColor = ThemeManager.getInstance().getSubColor(
                ThemeKeys.subColor(),
                ColorResources.default_sub_theme_color);
        int subThemeHoverColor = ThemeManager.getInstance().getSubColor(
                ThemeKeys.subColor(),
                ColorResources.default_sub_theme_color);

        DrawableUtils.tint(
                centerIcon64px,
                subThemeColor,
                subThemeHoverColor);

        // Background and title use the alpha-adjusted main and title colors computed before the
        // toolbar null check.
        this.toolbar.setBackgroundColor(currentToolbarColor);
        this.toolbar.setTitleTextColor(currentToolbarTitleColor);

        // Set last so the header image matches the same alpha as the toolbar colors.
        this.headerImage.setImageAlpha((int) (alpha * 255));
    }

}
