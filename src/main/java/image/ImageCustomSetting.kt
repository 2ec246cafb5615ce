package image

import android.widget.ImageView

/**
 * How a product image view shows its picture: the height as a multiple of the width, and the scale
 * type. A null field leaves the view's own height or scale type.
 */
class ImageCustomSetting {
    var heightWidthRatio: Double? = null
    var scaleType: ImageView.ScaleType? = null
}
