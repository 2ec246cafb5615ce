package com.torlanix.product.deliverypayment

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws [text] (an icon-font glyph such as the right arrow) in [typeface], shifted so the glyph
 * sits centred in a line of [lineHeight] pixels rather than on the text baseline.
 */
class AlignedTypefaceSpan(
    private val text: String,
    private val typeface: Typeface,
    private val lineHeight: Int,
) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        paint.typeface = typeface
        paint.baselineShift += baselineShift(paint)
    }

    /**
     * The shift (relative to the baseline, negative is up) that puts the glyph's centre at the
     * middle of a [lineHeight] line starting at the font's ascent.
     */
    private fun baselineShift(paint: Paint): Int {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val lineCentre = paint.fontMetricsInt.ascent + lineHeight / 2
        val glyphCentre = (bounds.top + bounds.bottom) / 2
        return lineCentre - glyphCentre
    }
}
