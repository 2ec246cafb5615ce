package theme

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Drawables in the shop's theme: an icon-font icon drawn in a theme colour.
 */
object ThemeDrawables {

    /** The [icon] string resource's glyph in [color] (a colour value, e.g. from ThemeManager). */
    @JvmStatic
    fun getDrawable(context: Context, icon: Int, color: Int): Drawable = IconHelper.createIcon(context, icon, color)
}
