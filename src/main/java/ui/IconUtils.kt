package ui

import android.content.Context
import android.graphics.drawable.Drawable
import theme.IconHelper

/** Icon-font glyphs as drawables, for Java callers (see [IconHelper]). */
object IconUtils {

    /** The glyph of the [icon] string resource in [color], at the default size. */
    @JvmStatic
    fun getIconDrawable(context: Context, icon: Int, color: Int): Drawable = IconHelper.createIcon(context, icon, color)
}
