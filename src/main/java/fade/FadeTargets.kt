package fade

import android.view.View

/**
 * Views that fade in with the toolbar as the page scrolls. Each view's background (a
 * GradientDrawable) is tinted by the toolbar; a null entry asks the targets to update their own
 * alpha through [updateAlpha].
 */
interface FadeTargets {

    val views: List<View?>

    fun updateAlpha(alpha: Float)
}
