package app.brand

import android.graphics.drawable.Drawable
import shop.AppContext

/**
 * The shop's brand as the app draws it: its default logo, shown where no custom logo is set.
 */
object BrandProvider {

    @JvmStatic
    fun getBrand(): Brand = Brand

    /** The brand's images. */
    object Brand {
        fun getDefaultDrawable(): Drawable? = AppContext.getImageProvider().getDrawable()
    }
}
