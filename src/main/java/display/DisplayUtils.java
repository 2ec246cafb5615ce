package display;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.event.AppContextHolder;

/**
 * Converts between dp, sp and pixels with a screen's display metrics, and reads dimension
 * resources in pixels. Pixel sizes are rounded to the nearest whole pixel.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** dp to pixels. */
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** dp to pixels with the app's display metrics. */
    public static int dpToPx(float dp) {
        return dpToPx(dp, AppContextHolder.getAppResources().getDisplayMetrics());
    }

    public static int toPixels(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    public static int toPixels(int dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    public static int toPixelSize(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    /** Whole dp to pixels as a float, for sizes such as text sizes set in pixels. */
    public static float toPixelSize(int dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    public static int dpToPixel(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    public static int convertDpToPx(float dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics);
    }

    /** Pixels to dp. */
    public static int pxToDp(int px, DisplayMetrics metrics) {
        return Math.round(px / metrics.density);
    }

    /** sp to pixels, following the user's font scale. */
    public static float spToPx(float sp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    /** A text size multiplied by the user's font scale (scaledDensity / density). */
    public static float toScaledTextSize(float sp, DisplayMetrics metrics) {
        return sp * metrics.scaledDensity / metrics.density;
    }

    /** A dimension resource in pixels. */
    public static int getDimensionPixelSize(int dimenRes) {
        return AppContextHolder.getAppResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimenPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int dimenPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int dimenToPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }
}
