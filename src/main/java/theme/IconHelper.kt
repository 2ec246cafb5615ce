package theme

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * Makes drawables from the app's icon font (assets/fonts/iconEditor.ttf): an icon is a string
 * resource whose text is the glyph, drawn in one colour at the toolbar icon size (24 dp).
 */
object IconHelper {

    private const val ICON_FONT = "fonts/iconEditor.ttf"
    private const val ICON_SIZE_DP = 24f

    private var iconFont: Typeface? = null

    /**
     * The glyph of the [icon] string resource in [color]. [size] is the edge in pixels; null
     * means 24 dp.
     */
    fun createIcon(context: Context, size: Int?, icon: Int, color: Int): Drawable {
        val font = iconFont ?: Typeface.createFromAsset(context.applicationContext.assets, ICON_FONT)
            .also { iconFont = it }
        val edge = size ?: (ICON_SIZE_DP * context.resources.displayMetrics.density).toInt()
        return GlyphDrawable(context.getString(icon), font, color, edge)
    }

    /** The glyph of the [iconRes] string resource in [iconColor], at the default size. */
    fun createIcon(context: Context, iconRes: Int, iconColor: Int): Drawable = createIcon(context, null, iconRes, iconColor)

    /** The glyph of the [icon] string resource in [color], at the default size. */
    fun tinted(context: Context, icon: Int, color: Int): Drawable = createIcon(context, null, icon, color)

    /** Draws one glyph centred in its bounds. */
    private class GlyphDrawable(
        private val glyph: String,
        typeface: Typeface,
        color: Int,
        private val edge: Int
    ) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface
            this.color = color
            textAlign = Paint.Align.CENTER
            textSize = edge.toFloat()
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            val baseline = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(glyph, b.exactCenterX(), baseline, paint)
        }

        override fun getIntrinsicWidth(): Int = edge

        override fun getIntrinsicHeight(): Int = edge

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
