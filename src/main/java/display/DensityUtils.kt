package display

import android.content.Context

/**
 * dp to pixel conversion with a given context's display metrics.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DisplayUtils.dpToPx(dp, context.resources.displayMetrics)
}
