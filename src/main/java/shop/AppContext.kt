package shop

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.event.AppContextHolder
import com.torlanix.R

/**
 * Hands out the shop's images for screens that draw them without a Context of their own.
 */
object AppContext {

    private val imageProvider = ImageProvider()

    @JvmStatic
    fun getImageProvider(): ImageProvider = imageProvider

    /** The shop's logo drawable. */
    class ImageProvider {
        fun getDrawable(): Drawable? = ContextCompat.getDrawable(AppContextHolder.getContext(), R.drawable.shoplogo_brand)
    }
}
