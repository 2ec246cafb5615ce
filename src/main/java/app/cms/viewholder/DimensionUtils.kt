package app.cms.viewholder

import android.view.View

/** Default CMS paddings: a dp size on the view's display plus a pixel offset. */
object DimensionUtils {
    @JvmStatic
    fun toPixels(view: View, dp: Float, offset: Int): Int = SpacingUtils.toPixelsWithOffset(view, dp, offset)
}
