package barcode

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A barcode image with the code it encodes written under it (no caption when [caption] is empty). */
@SuppressLint("ViewConstructor")
class BarcodeImageView(bitmap: Bitmap, caption: String, context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(ImageView(context).apply {
            adjustViewBounds = true
            setImageBitmap(bitmap)
        })
        addView(TextView(context).apply {
            text = caption
            gravity = Gravity.CENTER
            visibility = if (caption.isEmpty()) View.GONE else View.VISIBLE
        })
    }
}
