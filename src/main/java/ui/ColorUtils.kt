package ui

import android.graphics.Color

/**
 * Colour arithmetic for fading bars in and out as content scrolls.
 */
object ColorUtils {

    /** [color] with its alpha scaled by [alpha] (0 is transparent, 1 keeps the colour's own alpha). */
    @JvmStatic
    fun applyAlpha(alpha: Float, color: Int): Int {
        val a = (Color.alpha(color) * alpha.coerceIn(0f, 1f)).toInt()
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }

    /** The colour [ratio] of the way from [from] to [to] (0 gives [from], 1 gives [to]). */
    @JvmStatic
    fun blend(ratio: Float, from: Int, to: Int): Int {
        val r = ratio.coerceIn(0f, 1f)
        val inverse = 1f - r
        return Color.argb(
            (Color.alpha(from) * inverse + Color.alpha(to) * r).toInt(),
            (Color.red(from) * inverse + Color.red(to) * r).toInt(),
            (Color.green(from) * inverse + Color.green(to) * r).toInt(),
            (Color.blue(from) * inverse + Color.blue(to) * r).toInt()
        )
    }
}
