package theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;

import java.util.HashMap;
import java.util.Map;

import app.event.AppContextHolder;
import app.event.ColorResources;

/**
 * The app's theme colours as the CMS sets them, and the styling of buttons, tags and texts built
 * from them. CmsContext.saveCmsValues puts each "#RRGGBB" theme colour into {@link #colorValues}
 * (other CMS values into {@link #otherValues}) and commits every value to {@link #preferences}, so
 * a colour is read from the map first and from the preferences after a restart.
 * <p>
 * The theme knows a main colour, a sub colour (drawn on top of the main one), a regular (accent)
 * colour and the general tag colours ({@link ThemeKey}). Methods that take a colour return the
 * matching theme colour when the CMS set one and the given colour otherwise; colours the theme does
 * not define (texts, disabled, icons) come back as given.
 */
public class ThemeManager {

    private static final String PREFERENCES_NAME = "com.torlanix.cms";

    /** Theme colours by ThemeKey name, as "#RRGGBB". */
    public static final Map<String, String> colorValues = new HashMap<>();
    /** The other CMS values by key. */
    public static final Map<String, String> otherValues = new HashMap<>();

    public static final ThemeManager theme = new ThemeManager();

    public final SharedPreferences preferences;

    /** The shop home template parsed from the bundled theme JSON at start-up. */
    public ShopHomeTemplate displayTemplate;

    private ThemeManager() {
        preferences = AppContextHolder.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static ThemeManager getInstance() {
        return theme;
    }

    public static ThemeManager current() {
        return theme;
    }

    public static ThemeManager get() {
        return theme;
    }

    public static ThemeManager instance() {
        return theme;
    }

    // Lookup.

    /** The colour code ("#RRGGBB") stored under key, or null when the CMS set none. */
    public String colorCode(String key) {
        if (key == null) {
            return null;
        }
        String value = colorValues.get(key);
        if (value == null) {
            value = preferences.getString(key, null);
        }
        return ThemeKeys.isValidColorCode(value) ? value : null;
    }

    /** The colour stored under key, or null when the CMS set none. */
    private Integer stored(String key) {
        String code = colorCode(key);
        return code != null ? Color.parseColor(code) : null;
    }

    private int stored(String key, int fallbackColor) {
        Integer color = stored(key);
        return color != null ? color : fallbackColor;
    }

    private static int resColor(int colorRes) {
        return AppContextHolder.getContext().getColor(colorRes);
    }

    private int main() {
        return stored(ThemeKey.mainThemeColor.name(), resColor(ColorResources.default_main_theme_color));
    }

    private int sub() {
        return stored(ThemeKey.subThemeColor.name(), resColor(ColorResources.default_sub_theme_color));
    }

    private int regular(int fallbackColor) {
        return stored(ThemeKey.regularColor.name(), fallbackColor);
    }

    /** The theme colour whose default is the given theme colour resource, or color when unset. */
    private int themed(int color, int themeColorRes) {
        if (themeColorRes == ColorResources.default_sub_theme_color) {
            return stored(ThemeKey.subThemeColor.name(), color);
        }
        Integer main = stored(ThemeKey.mainThemeColor.name());
        if (main == null) {
            return color;
        }
        if (themeColorRes == ColorResources.default_main_theme_color_darken) {
            return ColorUtils.blendARGB(main, Color.BLACK, 0.2f);
        }
        return main;
    }

    // Colours by key, with a colour resource as the default.

    public int getColor(String key, int defaultColorRes) {
        return stored(key, resColor(defaultColorRes));
    }

    public int getThemeColor(String key, int defaultColorRes) {
        return getColor(key, defaultColorRes);
    }

    public int getMainThemeColor(String key, int defaultColorRes) {
        return getColor(key, defaultColorRes);
    }

    public int getSubThemeColor(String key, int defaultColorRes) {
        return getColor(key, defaultColorRes);
    }

    public int getMainColor(String key, int defaultColorRes) {
        return getColor(key, defaultColorRes);
    }

    public int getSubColor(String key, int defaultColorRes) {
        return getColor(key, defaultColorRes);
    }

    public int getBackgroundColor(String key, int defaultColorRes) {
        return getColor(key, defaultColorRes);
    }

    /** The colour under key, else under fallbackKey, else the resource colour. */
    public int getColorByKey(String key, String fallbackKey, int defaultColorRes) {
        Integer color = stored(key);
        return color != null ? color : stored(fallbackKey, resColor(defaultColorRes));
    }

    /** themedColor when the CMS set a colour under key, the resource colour otherwise. */
    public int getColor(String key, int themedColor, int defaultColorRes) {
        return stored(key) != null ? themedColor : resColor(defaultColorRes);
    }

    public int getColorByKey(String key, int themedColor, int defaultColorRes) {
        return getColor(key, themedColor, defaultColorRes);
    }

    // Colours by key alone; the default is the key's own default colour.

    private int byKey(String key) {
        int defaultRes = ThemeKey.subThemeColor.name().equals(key)
                ? ColorResources.default_sub_theme_color : ColorResources.default_main_theme_color;
        return getColor(key, defaultRes);
    }

    public int getSecondaryColor(String key) {
        return byKey(key);
    }

    public int getBadgeColor(String key) {
        return byKey(key);
    }

    public int getBackgroundColor(String key) {
        return byKey(key);
    }

    // A colour and the theme colour resource that stands for it.

    public int getThemeColor(int color, int themeColorRes) {
        return themed(color, themeColorRes);
    }

    /** The pull-to-refresh spinner colour: the theme colour, or color when the CMS sets none. */
    public int getPullRefreshColor(int color) {
        return getThemeColor(color);
    }

    public int getColorOrDefault(int color, int themeColorRes) {
        return themed(color, themeColorRes);
    }

    public int themedColor(int color, int themeColorRes) {
        return themed(color, themeColorRes);
    }

    public int resolveColor(int color, int themeColorRes) {
        return themed(color, themeColorRes);
    }

    /** The main colour darkened, or color when the CMS set no main colour. */
    public int getMainDarkenColor(int color, int themeColorRes) {
        return themed(color, themeColorRes);
    }

    // Accent colours: the theme's regular colour, or the given colour.

    public int getThemeColor(int color) {
        return regular(color);
    }

    public int getColor(int color) {
        return regular(color);
    }

    public int resolveColor(int color) {
        return regular(color);
    }

    public int applyColor(int color) {
        return regular(color);
    }

    public int themeColor(int color) {
        return regular(color);
    }

    public int themedColor(int color) {
        return regular(color);
    }

    public int toThemeColor(int color) {
        return regular(color);
    }

    public int getDefaultColor(int color) {
        return regular(color);
    }

    public int getHighlightColor(int color) {
        return regular(color);
    }

    public int getAccentColor(int color) {
        return regular(color);
    }

    public int resolveAccentColor(int color) {
        return regular(color);
    }

    public int resolveBorderColor(int color) {
        return regular(color);
    }

    public int resolveTagColor(int color) {
        return regular(color);
    }

    public int getPriceColor(int color) {
        return regular(color);
    }

    public int primaryColor(int color) {
        return regular(color);
    }

    public int getStyleColor(int color) {
        return regular(color);
    }

    public int getRefreshColor(int color) {
        return regular(color);
    }

    public int getGeneralTagBackgroundColor(int color) {
        return stored(ThemeKey.generalTagBackgroundColor.name(), color);
    }

    // Colours the theme does not define: returned as given.

    public int getTextColor(int color) {
        return color;
    }

    public int getDefaultTextColor(int color) {
        return color;
    }

    public int getSubTextColor(int color) {
        return color;
    }

    public int getTitleTextColor(int color) {
        return color;
    }

    public int getUnselectedColor(int color) {
        return color;
    }

    public int adjustColor(int color) {
        return color;
    }

    public int secondaryColor(int color) {
        return color;
    }

    public int disabledColor(int color) {
        return color;
    }

    public int getDisabledColor(int color) {
        return color;
    }

    public int getIconTint(int color) {
        return color;
    }

    public int getIconTintColor(int color) {
        return color;
    }

    public int resolveTagTextColor(int color) {
        return color;
    }

    public int getBackgroundColor(int color) {
        return color;
    }

    // Current colours.

    public int getPrimaryColor() {
        return main();
    }

    public int getBrandBackgroundColor() {
        return main();
    }

    /** The main colour, for backgrounds the sub colour is drawn on. */
    public int getBackgroundColor() {
        return main();
    }

    /** The sub colour, for texts on the main colour. */
    public int getTextColor() {
        return sub();
    }

    public int getThemeColor() {
        return regular(resColor(ColorResources.cms_color_regularRed));
    }

    public int selectedColor() {
        return main();
    }

    public int getCardBackgroundColor() {
        return resColor(ColorResources.cms_color_white);
    }

    public int getButtonTextColor() {
        return sub();
    }

    public int getPrimaryButtonTextColor() {
        return sub();
    }

    public int getSecondaryButtonTextColor() {
        return main();
    }

    // Drawables.

    private static float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                AppContextHolder.getAppResources().getDisplayMetrics());
    }

    /** A rounded rectangle filled with fill, with a 1dp stroke when stroke is not null. */
    private static GradientDrawable rounded(int fill, Integer stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dp(4f));
        drawable.setColor(fill);
        if (stroke != null) {
            drawable.setStroke(Math.round(dp(1f)), stroke);
        }
        return drawable;
    }

    private Drawable filled() {
        return rounded(main(), null);
    }

    private Drawable outlined() {
        return rounded(resColor(ColorResources.cms_color_white), main());
    }

    public Drawable getButtonBackground(Context context) {
        return filled();
    }

    public Drawable getPrimaryButtonBackground(Context context) {
        return filled();
    }

    public Drawable getBackgroundDrawable(Context context) {
        return filled();
    }

    public Drawable getSecondaryButtonBackground(Context context) {
        return outlined();
    }

    /** The selected SKU option's background: outlined in the main colour. */
    public Drawable skuBackground(Context context) {
        return outlined();
    }

    // Button and text styles.

    private void fill(TextView view) {
        view.setBackground(filled());
        view.setTextColor(sub());
    }

    private void outline(TextView view) {
        view.setBackground(outlined());
        view.setTextColor(main());
    }

    public void applyTheme(TextView view) {
        fill(view);
    }

    public void applyButtonStyle(TextView view) {
        fill(view);
    }

    public void setButtonStyle(TextView view) {
        fill(view);
    }

    public void applyButtonTheme(TextView view) {
        fill(view);
    }

    public void styleButton(TextView view) {
        fill(view);
    }

    public void applyTo(TextView view) {
        fill(view);
    }

    public void setPrimaryButtonStyle(TextView view) {
        fill(view);
    }

    public void applyThemeToPrimaryButton(TextView view) {
        fill(view);
    }

    public void applyPositiveTheme(TextView view) {
        fill(view);
    }

    public void applyFilledButtonStyle(TextView view) {
        fill(view);
    }

    public void setSecondaryButtonStyle(TextView view) {
        outline(view);
    }

    public void applyThemeToSecondaryButton(TextView view) {
        outline(view);
    }

    public void applyNegativeTheme(TextView view) {
        outline(view);
    }

    public void applyOutlineButtonStyle(TextView view) {
        outline(view);
    }

    /** A text-only button: the text in the main colour. */
    public void applyTextButtonStyle(TextView view) {
        view.setTextColor(main());
    }

    public void applyTextStyle(TextView view) {
        view.setTextColor(main());
    }

    public void applyHintStyle(TextView view) {
        view.setTextColor(sub());
    }

    /** A tag: outlined, text and border in the main colour. */
    public void applyTagStyle(TextView view) {
        outline(view);
    }

    public void applyStyle(TextView view) {
        outline(view);
    }

    /** A highlighted tag: filled with the main colour. */
    public void applyHighlightTagStyle(TextView view) {
        fill(view);
    }

    /** A secondary tag: outlined, text and border in the regular colour. */
    public void applySecondaryTagStyle(TextView view) {
        int color = regular(resColor(ColorResources.cms_color_regularRed));
        view.setBackground(rounded(resColor(ColorResources.cms_color_white), color));
        view.setTextColor(color);
    }

    /** A notice: text in the regular colour. */
    public void applyNoticeStyle(TextView view) {
        view.setBackground(null);
        view.setTextColor(regular(resColor(ColorResources.cms_color_regularRed)));
    }

    /** An emphasised notice: white text on the regular colour. */
    public void applyNoticeEmphasis(TextView view) {
        view.setBackground(rounded(regular(resColor(ColorResources.cms_color_regularRed)), null));
        view.setTextColor(ColorStateList.valueOf(resColor(ColorResources.cms_color_white)));
    }
}
