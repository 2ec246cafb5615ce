package background

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.event.AppContextHolder
import app.event.ColorResources
import display.DisplayUtils

/** The background of a disabled (sold out) status button: a light grey rounded box. */
object DisabledButtonBackground {

    @JvmStatic
    fun getDisabledBackground(): Drawable = GradientDrawable().apply {
        setColor(ContextCompat.getColor(AppContextHolder.getAppContext(), ColorResources.line_gray))
        cornerRadius = DisplayUtils.dpToPx(4f).toFloat()
    }
}
