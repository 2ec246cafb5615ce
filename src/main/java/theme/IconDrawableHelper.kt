package theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Menu and toolbar icons from the app's icon font: one icon in a colour, or a state list that
 * dims it while pressed (see [ThemeDrawables]).
 */
object IconDrawableHelper {

    /** The glyph of the [iconRes] string resource in [color]. */
    @JvmStatic
    fun createIconDrawable(context: Context, iconRes: Int, color: Int): Drawable =
        IconHelper.createIcon(context, iconRes, color)

    /** The glyph of the [iconRes] string resource in [normalColor], drawn dimmed while pressed. */
    @JvmStatic
    fun createStateListDrawable(context: Context?, iconRes: Int, normalColor: Int): StateListDrawable =
        ThemeDrawables.getIconDrawable(context, iconRes, normalColor)
}
