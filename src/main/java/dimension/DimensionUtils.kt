package dimension

import android.content.Context
import android.util.TypedValue

/** Converts dp sizes to pixels with a context's display density. */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
