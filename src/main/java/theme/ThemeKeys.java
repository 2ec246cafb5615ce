package theme;

import java.util.regex.Pattern;

import app.event.AppContextHolder;
import app.event.ColorResources;

/**
 * Names of the theme colour keys for each place that is coloured (toolbar, icons, titles, ...),
 * and the current colours for the places that need a colour rather than a key. Main-coloured places
 * read {@link ThemeKey#mainThemeColor}, places drawn on top of the main colour read
 * {@link ThemeKey#subThemeColor}.
 */
public final class ThemeKeys {

    private static final Pattern COLOR_CODE = Pattern.compile("#([A-F]|[a-f]|[0-9]){6}");

    public static final String subTheme = ThemeKey.subThemeColor.name();

    private ThemeKeys() {
    }

    /** True for a "#RRGGBB" colour code, the form theme colours are stored in. */
    public static boolean isValidColorCode(String colorCode) {
        return colorCode != null && COLOR_CODE.matcher(colorCode).matches();
    }

    // Keys of the main theme colour.

    public static String mainThemeKey() {
        return ThemeKey.mainThemeColor.name();
    }

    public static String getMainThemeKey() {
        return ThemeKey.mainThemeColor.name();
    }

    public static String mainThemeColor() {
        return ThemeKey.mainThemeColor.name();
    }

    public static String getMainKey() {
        return ThemeKey.mainThemeColor.name();
    }

    public static String mainColor() {
        return ThemeKey.mainThemeColor.name();
    }

    public static String backgroundColorKey() {
        return ThemeKey.mainThemeColor.name();
    }

    public static String getToolbarKey() {
        return ThemeKey.mainThemeColor.name();
    }

    public static String getButtonKey() {
        return ThemeKey.mainThemeColor.name();
    }

    public static String getZoomKey() {
        return ThemeKey.mainThemeColor.name();
    }

    // Keys of the sub theme colour.

    public static String subThemeKey() {
        return ThemeKey.subThemeColor.name();
    }

    public static String getSubThemeKey() {
        return ThemeKey.subThemeColor.name();
    }

    public static String subTheme() {
        return ThemeKey.subThemeColor.name();
    }

    public static String subThemeColor() {
        return ThemeKey.subThemeColor.name();
    }

    public static String getSubKey() {
        return ThemeKey.subThemeColor.name();
    }

    public static String subColor() {
        return ThemeKey.subThemeColor.name();
    }

    public static String titleColorKey() {
        return ThemeKey.subThemeColor.name();
    }

    public static String iconColorKey() {
        return ThemeKey.subThemeColor.name();
    }

    public static String getIconKey() {
        return ThemeKey.subThemeColor.name();
    }

    public static String getTheme() {
        return ThemeKey.subThemeColor.name();
    }

    // Current colours.

    /** The main theme colour. */
    public static int themeColor() {
        return ThemeManager.getInstance().getColor(mainThemeKey(), ColorResources.default_main_theme_color);
    }

    public static int getThemeColor() {
        return themeColor();
    }

    public static int defaultThemeColor() {
        return themeColor();
    }

    public static int getDefaultColor() {
        return themeColor();
    }

    public static int brandColor() {
        return themeColor();
    }

    /** The sub theme colour, for titles on the main colour. */
    public static int titleColor() {
        return ThemeManager.getInstance().getColor(subThemeKey(), ColorResources.default_sub_theme_color);
    }

    /** The theme's regular (accent) colour; regular red when the CMS set none. */
    public static int tabIndicatorColor() {
        return ThemeManager.getInstance().getColor(ThemeKey.regularColor.name(), ColorResources.cms_color_regularRed);
    }

    /** The page body background; the theme has no colour of its own for it. */
    public static int getBackgroundColor() {
        return AppContextHolder.getContext().getColor(ColorResources.bg_body);
    }
}
