/*
 * Styles link text by painting it in the regular blue color resource and turning the underline
 * off.
 */
package deliverypayment

import android.content.Context
import android.text.TextPaint
import app.resources.ColorRes

/**
 * 連結的顯示方式
 */
internal class UnderlineStyler(private val context: Context) : (TextPaint) -> Unit {

    override fun invoke(paint: TextPaint) {
        paint.color = context.getColor(ColorRes.cms_color_regularBlue)
        paint.isUnderlineText = false
    }
}
