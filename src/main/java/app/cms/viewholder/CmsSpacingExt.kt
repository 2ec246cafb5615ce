package app.cms.viewholder

import android.graphics.Color
import android.view.View
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import display.DisplayUtils

// Spacing helpers the CMS module holders share: dp sizes against the view's display and the
// module's background colour from its CMS spacing settings.

/** [dp] in pixels on this view's display. */
fun View.dpToPixels(dp: Float): Int = DisplayUtils.dpToPx(dp, resources.displayMetrics)

/** [dp] in pixels on this view's display. */
fun View.toPx(dp: Float): Int = dpToPixels(dp)

/** This percentage of [size], integer math: 5 of 2000 at base 100 gives 100. */
fun Int.getPixelFromPercentage(size: Int, base: Int): Int = this * size / base

/** Paints [view] with the module's background colour ("#RRGGBB"; a malformed one throws). */
fun CmsSpaceInfo.applyTo(view: View) {
    view.setBackgroundColor(Color.parseColor(backgroundColor))
}

/** Same as [applyTo]: the module's background colour on [view]. */
fun CmsSpaceInfo.applySpaceInfo(view: View) = applyTo(view)
