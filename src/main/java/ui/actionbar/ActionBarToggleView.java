/*
 * Builds an action bar toggle, a themed checkbox in an inflated root, that slides a panel and the
 * content under it up or down. createView inflates and wires the views. panelView, contentView and
 * touchLayout are public and never assigned here, so the owner must set them before a tap reaches
 * togglePanel. togglePanel locks both tappable views, then hides or shows the panel.
 */
package ui.actionbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.base.views.custom.TouchDetectRelativeLayout;

import app.event.ColorResources;
import app.resources.DrawableIds;
import app.event.ViewIds;
import theme.ThemeKeys;
import theme.ThemeManager;
import util.DrawableUtils;

public class ActionBarToggleView {
    public View panelView;

    public TextView badgeView;
    public TextView freeGiftBadgeView;

    public boolean badgeVisible = false;
    public boolean freeGiftVisible = false;

    public CheckBox checkBox;

    public View rootView;

    public View contentView;

    public TouchDetectRelativeLayout touchLayout;

    /**
     * Sets the checkbox opposite to the panel: unchecked while panelView is visible, and checked
     * when the panel is hidden or panelView is still null.
     */
    public final void updateCheckedState() {
        if (checkBox == null) {
            return;
        }
        boolean isExpanded = panelView != null && panelView.getVisibility() == View.VISIBLE;
        if (isExpanded) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }

    public View createView(Context context, @LayoutRes int layoutId, @IdRes int checkBoxId) {
        rootView = LayoutInflater.from(context).inflate(layoutId, null);

        checkBox = rootView.findViewById(checkBoxId);
        Context ctx = checkBox.getContext();
        // Both colour arguments are the same sub theme colour lookup, with the same default.
        Drawable menuIcons = DrawableUtils.createStateDrawable(ctx,
                DrawableIds.icon_header_navi_arrow_state,
                ThemeManager.getInstance().getSubThemeColor(ThemeKeys.subThemeKey(), ColorResources.default_sub_theme_color),
                ThemeManager.getInstance().getSubThemeColor(ThemeKeys.subThemeKey(), ColorResources.default_sub_theme_color));
        checkBox.setButtonDrawable(menuIcons);
        // CheckBox flips its own checked state before this listener runs, so only the panel needs
        // toggling here.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePanel(ActionBarToggleView.this);
            }
        });

        // Both badges are optional in the layout; when one is absent, its field stays null and it
        // gets no styling.
        badgeView = rootView.findViewById(ViewIds.actionbar_item_badge);
        if (badgeView != null) {
            DrawableUtils.setupBadge(badgeView);
            DrawableUtils.applyBadgeColors(
                    badgeView,
                    ThemeManager.getInstance().getMainThemeColor(ThemeKeys.mainThemeKey(), ColorResources.default_main_theme_color),
                    ThemeManager.getInstance().getMainThemeColor(ThemeKeys.mainThemeKey(), ColorResources.default_main_theme_color));
        }

        freeGiftBadgeView = rootView.findViewById(ViewIds.actionbar_item_badge_freegift);
        if (freeGiftBadgeView != null) {
            DrawableUtils.setupBadge(freeGiftBadgeView);
            DrawableUtils.applyBadgeColors(
                    freeGiftBadgeView,
                    ThemeManager.getInstance().getMainThemeColor(ThemeKeys.mainThemeKey(), ColorResources.default_main_theme_color),
                    ThemeManager.getInstance().getMainThemeColor(ThemeKeys.mainThemeKey(), ColorResources.default_main_theme_color));
        }

        // A tap on the root outside the checkbox flips the checkbox by hand first, so its state
        // matches a direct tap before the panel moves.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.toggle();
                togglePanel(ActionBarToggleView.this);
            }
        });

        // Runs last, after the listeners exist; if panelView is still null at this point, the box
        // ends up checked.
        updateCheckedState();
        return rootView;
    }

    /**
     * Each badge shows the given visibility only when its flag is set, and is GONE otherwise; both
     * badge views must exist, since neither is null-checked here.
     */
    public void setBadgeVisibility(int visibility) {
        if (badgeVisible) {
            badgeView.setVisibility(visibility);
        } else {
            badgeView.setVisibility(View.GONE);
        }

        if (freeGiftVisible) {
            freeGiftBadgeView.setVisibility(visibility);
        } else {
            freeGiftBadgeView.setVisibility(View.GONE);
        }
    }

    public void hidePanel() {
        // The panel and the content both move from 0 to minus the panel height, for example from 0
        // to -120 for a 120 px panel, with the content finishing 5 ms sooner.
        ObjectAnimator showPanelAnimator = ObjectAnimator.ofFloat(panelView, "translationY", 0, -panelView.getHeight()).setDuration(400);
        ObjectAnimator showPageAnimator = ObjectAnimator.ofFloat(contentView, "translationY", 0, -panelView.getHeight()).setDuration(395);
        AnimatorSet animatorSlidePanelSet = new AnimatorSet();
        animatorSlidePanelSet.playTogether(showPanelAnimator, showPageAnimator);
        animatorSlidePanelSet.start();
        animatorSlidePanelSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (panelView != null) {
                    panelView.setVisibility(View.INVISIBLE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
                    // The panel height is read again after hiding; INVISIBLE keeps the view's
                    // size, so the margin equals the distance the content slid, -120 in the
                    // example above.
                    layoutParams.bottomMargin = -panelView.getHeight();
                    contentView.setLayoutParams(layoutParams);

                    checkBox.setEnabled(true);
                    rootView.setEnabled(true);
                }
            }
        });
    }

    /**
     * Slides the panel in or out; the checkbox and the root view stay disabled until the animation ends.
     */
    public static void togglePanel(final ActionBarToggleView view) {
        // A hidden checkbox turns the toggle off, so taps on the root do nothing either.
        if (view.checkBox.getVisibility() != View.VISIBLE) {
            return;
        }
        view.checkBox.setEnabled(false);
        view.rootView.setEnabled(false);
        if (view.panelView.getVisibility() == View.VISIBLE) {
            view.hidePanel();
            // touchLayout follows the panel: it is hidden and not handling while the panel goes
            // away, and shown and handling while the panel is open.
            view.touchLayout.setVisibility(View.INVISIBLE);
            view.touchLayout.setIsHandle(false);
        } else {
            // The panel is made visible first, and both views start at minus its height, so they
            // slide down into place; here the content finishes 5 ms after the panel.
            view.panelView.setVisibility(View.VISIBLE);
            ObjectAnimator showPanelAnimator = ObjectAnimator.ofFloat(view.panelView, "translationY", -view.panelView.getHeight(), 0).setDuration(395);
            ObjectAnimator showPageAnimator = ObjectAnimator.ofFloat(view.contentView, "translationY", -view.panelView.getHeight(), 0).setDuration(400);
            AnimatorSet animatorSlidePanelSet = new AnimatorSet();
            animatorSlidePanelSet.playTogether(showPanelAnimator, showPageAnimator);
            animatorSlidePanelSet.start();
            // On this path, re-enabling the checkbox and the root is left to
            // PanelAnimationListener, which receives this view.
            animatorSlidePanelSet.addListener(new PanelAnimationListener(view));
            view.touchLayout.setVisibility(View.VISIBLE);
            view.touchLayout.setIsHandle(true);
        }
    }
}
