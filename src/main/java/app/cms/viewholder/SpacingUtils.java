package app.cms.viewholder;

import android.view.View;

import display.DisplayUtils;

public final class SpacingUtils {

    /**
     * @param baseSpace dp value
     */
    /** @param baseSpace dp value, with no offset */
    public static int toPixels(View view, float baseSpace) {
        return toPixelsWithOffset(view, baseSpace, 0);
    }

    public static int toPixelsWithOffset(View view, float baseSpace, int baseMargin) {
        // baseSpace is in dp and is converted first; baseMargin is already in pixels.
        int space = DisplayUtils.dpToPx(baseSpace, view.getResources().getDisplayMetrics());
        return space + baseMargin;
    }
}
