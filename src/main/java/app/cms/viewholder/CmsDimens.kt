package app.cms.viewholder

import android.view.View

/** dp sizes of the CMS holders, in pixels on the holder view's display. */
object CmsDimens {
    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = view.dpToPixels(dp)
}
