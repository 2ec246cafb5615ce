package com.torlanix.product.deliverypayment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/**
 * Draws [text] (an icon-font glyph) in [typeface], centred vertically on a line [lineHeight] px
 * high, so an icon set after a label sits level with the label's text.
 */
class AlignedTypefaceSpan(
    private val text: String,
    private val typeface: Typeface,
    private val lineHeight: Int,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val iconPaint = iconPaint(paint)
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return iconPaint.measureText(this.text).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val iconPaint = iconPaint(paint)
        val metrics = iconPaint.fontMetrics
        // the glyph's middle on the middle of the line box
        val lineTop = if (lineHeight > 0) bottom - lineHeight else top
        val centre = (lineTop + bottom) / 2f
        val baseline = centre - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(this.text, x, baseline, iconPaint)
    }

    private fun iconPaint(paint: Paint): Paint = Paint(paint).also { it.typeface = typeface }
}
