package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import app.event.AppContextHolder;
import app.event.ColorResources;
import theme.ThemeKey;
import theme.ThemeManager;

/**
 * Tinting and state colouring of drawables and views. Methods that take two colours colour the
 * normal state with the first and the pressed, selected and checked states with the second
 * (createTintedDrawable(Drawable, ...) takes the selected colour first).
 */
public final class DrawableUtils {

    private static final int[][] STATES = {
            {android.R.attr.state_pressed},
            {android.R.attr.state_selected},
            {android.R.attr.state_checked},
            {}
    };

    private DrawableUtils() {
    }

    private static Context context() {
        return AppContextHolder.getContext();
    }

    /** Normal colour for the default state, pressed colour for pressed, selected and checked. */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        return new ColorStateList(STATES, new int[]{pressedColor, pressedColor, pressedColor, normalColor});
    }

    /** A tinted copy of the drawable; the original and others from the same resource keep their colours. */
    public static Drawable tint(Drawable drawable, int normalColor, int pressedColor) {
        Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(wrapped, createColorStateList(normalColor, pressedColor));
        return wrapped;
    }

    /** Tints the drawable itself. */
    public static void tintDrawable(Drawable drawable, int normalColor, int pressedColor) {
        drawable.setTintList(createColorStateList(normalColor, pressedColor));
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int normalColor, int pressedColor) {
        return tint(ContextCompat.getDrawable(context, drawableRes), normalColor, pressedColor);
    }

    public static Drawable getTintedDrawable(int drawableRes, int normalColor, int pressedColor) {
        return getTintedDrawable(context(), drawableRes, normalColor, pressedColor);
    }

    public static Drawable createDrawable(int drawableRes, int normalColor, int pressedColor) {
        return getTintedDrawable(drawableRes, normalColor, pressedColor);
    }

    public static Drawable createStateDrawable(Context context, int drawableRes, int normalColor, int checkedColor) {
        return getTintedDrawable(context, drawableRes, normalColor, checkedColor);
    }

    public static Drawable createTintedDrawable(Drawable drawable, int selectedColor, int normalColor) {
        return tint(drawable, normalColor, selectedColor);
    }

    /** The drawable resource tinted: [selectedColor] when selected or pressed, [normalColor] otherwise. */
    public static Drawable createTintedDrawable(int drawableRes, int selectedColor, int normalColor) {
        return getTintedDrawable(drawableRes, normalColor, selectedColor);
    }

    public static Drawable createTintedDrawable(int drawableRes, int color) {
        return getTintedDrawable(drawableRes, color, color);
    }

    /** Background from the drawable resource, tinted with one colour. */
    public static void setTintedBackground(View view, int drawableRes, int color) {
        view.setBackground(createTintedDrawable(drawableRes, color));
    }

    /** Background from the drawable resource, tinted with the theme colour under key. */
    public static void setBackgroundRes(View view, int drawableRes, String key) {
        setTintedBackground(view, drawableRes,
                ThemeManager.getInstance().getColor(key, ColorResources.default_main_theme_color));
    }

    public static void setButtonBackground(View view, int drawableRes, String key) {
        setBackgroundRes(view, drawableRes, key);
    }

    /** Tints the view's current background. */
    public static void setTint(View view, int normalColor, int pressedColor) {
        ViewCompat.setBackgroundTintList(view, createColorStateList(normalColor, pressedColor));
    }

    public static void applyTheme(View view, int normalColor, int pressedColor) {
        setTint(view, normalColor, pressedColor);
    }

    public static void applyBadgeColors(View badge, int normalColor, int pressedColor) {
        setTint(badge, normalColor, pressedColor);
    }

    /** Background of plain colours for the normal and the pressed/selected/checked states. */
    public static void setBackgroundColors(View view, int normalColor, int pressedColor) {
        StateListDrawable states = new StateListDrawable();
        for (int i = 0; i < STATES.length - 1; i++) {
            states.addState(STATES[i], new ColorDrawable(pressedColor));
        }
        states.addState(STATES[STATES.length - 1], new ColorDrawable(normalColor));
        view.setBackground(states);
    }

    public static void setTextColors(TextView view, int normalColor, int pressedColor) {
        view.setTextColor(createColorStateList(normalColor, pressedColor));
    }

    /** Icon colours: the text of an icon-font view, the image of an ImageView. */
    public static void setIconColors(View icon, int normalColor, int pressedColor) {
        if (icon instanceof TextView) {
            setTextColors((TextView) icon, normalColor, pressedColor);
        } else if (icon instanceof ImageView) {
            ((ImageView) icon).setImageTintList(createColorStateList(normalColor, pressedColor));
        }
    }

    /** Icon colours whose normal colour is the theme colour for normalColorKey (the sub-theme colour by default). */
    public static void setIconColors(View icon, String normalColorKey, int pressedColor) {
        setIconColors(icon,
                ThemeManager.getInstance().getSubThemeColor(normalColorKey, ColorResources.default_sub_theme_color),
                pressedColor);
    }

    /** Tints the text view's compound drawables. */
    public static void tintText(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i] = tint(drawables[i], color, color);
            }
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    /** Text and compound drawables in the same state colours. */
    public static void setTextAndIconColor(TextView view, int normalColor, int pressedColor) {
        setTextColors(view, normalColor, pressedColor);
        view.setCompoundDrawableTintList(createColorStateList(normalColor, pressedColor));
    }

    /** Hides the child view with the given id, if the parent has one. */
    public static void hideChildView(View parent, int id) {
        View child = parent.findViewById(id);
        if (child != null) {
            child.setVisibility(View.GONE);
        }
    }

    /** Tint for the search view's plates: transparent, so their underline does not show. */
    public static int getSearchTintColor() {
        return Color.TRANSPARENT;
    }

    private static float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                AppContextHolder.getAppResources().getDisplayMetrics());
    }

    private static GradientDrawable pill(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(10f));
        drawable.setColor(color);
        return drawable;
    }

    /** A badge: a pill-shaped background, centred text. */
    public static void setupBadge(TextView badge) {
        badge.setBackground(pill(Color.WHITE));
        badge.setGravity(android.view.Gravity.CENTER);
    }

    /** A count badge: white text on a pill in the general tag colour. */
    public static void applyBadgeStyle(TextView badge) {
        badge.setBackground(pill(ThemeManager.getInstance()
                .getGeneralTagBackgroundColor(context().getColor(ColorResources.cms_color_regularRed))));
        badge.setTextColor(context().getColor(ColorResources.cms_color_white));
    }

    /** A "new" badge: a pill in the main theme colour. */
    public static void applyNewBadgeStyle(TextView badge) {
        badge.setBackground(pill(ThemeManager.getInstance()
                .getColor(ThemeKey.mainThemeColor.name(), ColorResources.default_main_theme_color)));
    }

    /** The theme's filled button background. */
    public static Drawable getButtonBackground() {
        return ThemeManager.getInstance().getButtonBackground(context());
    }
}
