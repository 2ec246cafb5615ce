package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.event.ColorResources

/**
 * A row of small outlined labels on the product page: the sale page's tags, or its points-pay
 * ways. Each call of [setTags] replaces the labels shown.
 */
class ProductTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** [tags] in the theme's sub colour (text and outline) on a clear background, 12sp. */
    fun setTags(tags: List<String>) {
        val themeColor = ContextCompat.getColor(context, ColorResources.default_sub_theme_color)
        setTags(tags, themeColor, DEFAULT_TEXT_SIZE, Color.TRANSPARENT, themeColor)
    }

    /** [tags] with the given text colour, text size (sp), fill colour and outline colour. */
    fun setTags(tags: List<String>, textColor: Int, textSize: Float, backgroundColor: Int, strokeColor: Int) {
        removeAllViews()
        val density = resources.displayMetrics.density
        val paddingH = (6 * density).toInt()
        val paddingV = (2 * density).toInt()
        val gap = (6 * density).toInt()
        tags.forEachIndexed { index, tag ->
            val label = TextView(context)
            label.text = tag
            label.setTextColor(textColor)
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            label.setPadding(paddingH, paddingV, paddingH, paddingV)
            label.background = GradientDrawable().apply {
                setColor(backgroundColor)
                setStroke(density.toInt().coerceAtLeast(1), strokeColor)
                cornerRadius = 2 * density
            }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            if (index > 0) {
                params.marginStart = gap
            }
            addView(label, params)
        }
    }

    private companion object {
        const val DEFAULT_TEXT_SIZE = 12f
    }
}
