package theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Themed icon drawables from the app's icon font (see [IconHelper]): a single icon, or a state
 * list that draws the icon dimmed while pressed.
 */
object ThemeDrawables {

    /** Alpha of a pressed icon when the caller gives none. */
    private const val PRESSED_ALPHA = 186

    @JvmStatic
    fun createIconDrawable(context: Context?, iconResId: Int, color: Int): Drawable =
        IconHelper.createIcon(context!!, iconResId, color)

    @JvmStatic
    fun getDrawable(context: Context, icon: Int, color: Int): Drawable = createIconDrawable(context, icon, color)

    /** The icon in [color]; pressed, drawn at a lower alpha. */
    @JvmStatic
    fun getIconDrawable(context: Context?, iconResId: Int, color: Int): StateListDrawable =
        createStateListDrawable(context, null, iconResId, null, null, 0, color, 0, PRESSED_ALPHA)

    /**
     * A state list of icon-font glyphs. [size] is the edge in pixels (null: 24 dp). The pressed
     * and disabled states use their own icon and colour when given (a null icon or a colour of 0
     * means the normal one); the pressed glyph is drawn at [pressedAlpha].
     */
    @JvmStatic
    fun createStateListDrawable(
        context: Context?,
        size: Int?,
        iconResId: Int,
        pressedIconResId: Int?,
        disabledIconResId: Int?,
        pressedColor: Int,
        color: Int,
        disabledColor: Int,
        pressedAlpha: Int,
    ): StateListDrawable {
        val ctx = context!!
        val normal = IconHelper.createIcon(ctx, size, iconResId, color)
        val pressed = IconHelper.createIcon(
            ctx, size, pressedIconResId ?: iconResId, if (pressedColor != 0) pressedColor else color,
        ).mutate().apply { alpha = pressedAlpha }
        val disabled = IconHelper.createIcon(
            ctx, size, disabledIconResId ?: iconResId, if (disabledColor != 0) disabledColor else color,
        )
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(intArrayOf(-android.R.attr.state_enabled), disabled)
            addState(intArrayOf(), normal)
        }
    }
}
