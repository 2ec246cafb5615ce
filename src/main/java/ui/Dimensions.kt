package ui

import android.view.View
import display.DisplayUtils

/** [dp] in pixels on the screen [view] is shown on. */
fun dpToPx(view: View, dp: Float): Int = DisplayUtils.dpToPx(dp, view.resources.displayMetrics)
