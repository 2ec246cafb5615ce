/*
 * Image view that scales its drawable uniformly to fill the width inside its horizontal padding.
 * It recomputes the matrix every time its frame is set.
 */
package app.cms.adapter

import android.content.Context
import android.graphics.Matrix
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class FitWidthImageView @JvmOverloads constructor(
    context: Context
) : AppCompatImageView(context) {

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    public override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        super.setFrame(l, t, r, b)
        if (drawable != null && drawable.intrinsicWidth > 0) {
            val matrix = Matrix()
            // For example, a width of 400 with 20 px padding on each side and an intrinsic width
            // of 180 gives a factor of 2. Height uses the same factor.
            val scaleFactor = (width - paddingLeft - paddingRight).toFloat() / drawable.intrinsicWidth
            matrix.setScale(scaleFactor, scaleFactor)
            imageMatrix = matrix
        }
        // Returns true whatever super reported.
        return true
    }
}
