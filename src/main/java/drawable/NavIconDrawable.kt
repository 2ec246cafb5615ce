package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The drawer's hamburger icon on the toolbar. While the drawer is open it is flipped: drawn
 * mirrored and in [openColor]; otherwise it draws [icon] as it is.
 */
class NavIconDrawable(private val icon: Drawable?, private val openColor: Int) : Drawable() {

    var isFlipped: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    private val openFilter = PorterDuffColorFilter(openColor, PorterDuff.Mode.SRC_IN)

    /** The filter set from outside (through [setColorFilter]), put back after a flipped draw. */
    private var outerFilter: ColorFilter? = icon?.colorFilter

    override fun draw(canvas: Canvas) {
        val icon = icon ?: return
        if (isFlipped) {
            canvas.save()
            canvas.scale(-1f, 1f, bounds.exactCenterX(), bounds.exactCenterY())
            icon.colorFilter = openFilter
            icon.draw(canvas)
            icon.colorFilter = outerFilter
            canvas.restore()
        } else {
            icon.draw(canvas)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        icon?.bounds = bounds
    }

    override fun getIntrinsicWidth(): Int = icon?.intrinsicWidth ?: -1

    override fun getIntrinsicHeight(): Int = icon?.intrinsicHeight ?: -1

    override fun setAlpha(alpha: Int) {
        icon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        outerFilter = colorFilter
        icon?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
