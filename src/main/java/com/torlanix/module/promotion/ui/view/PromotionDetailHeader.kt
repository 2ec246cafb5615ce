package com.torlanix.module.promotion.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The header row of a promotion's detail list (the view with id "header" that HeaderViewHolder
 * holds); its content is laid out in the row's layout.
 */
class PromotionDetailHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
