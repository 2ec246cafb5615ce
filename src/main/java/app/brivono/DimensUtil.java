/*
 * Converts a density-independent size to pixels using the display metrics of the application's
 * resources.
 */
package app.brivono;

import app.event.AppContextHolder;
import display.DisplayUtils;

public final class DimensUtil {
    public static int dpToPx(float dp) {
        return DisplayUtils.toPixels(dp, AppContextHolder.getAppResources().getDisplayMetrics());
    }
}
