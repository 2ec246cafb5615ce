package theme

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Makes the theme's icon drawables: the icon-font glyph of a string resource in a colour.
 */
object ThemeDrawableFactory {
    fun createIconDrawable(context: Context, iconRes: Int, color: Int): Drawable =
        IconHelper.createIcon(context, null, iconRes, color)
}
