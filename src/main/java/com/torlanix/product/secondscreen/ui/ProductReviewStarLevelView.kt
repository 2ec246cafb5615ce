/*
 * Shows a five-star rating made of five inflated icon text views. Setting level rewrites each
 * view's text so that the first level stars show the full-star icon string and the rest show the
 * empty one.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView

class ProductReviewStarLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val starViews: List<IconTextView>

    var level: Int = 0
        set(value) {
            field = value
            starViews.forEachIndexed { i: Int, view: TextView ->
                view.text = if (i + 1 <= value) {
                    context.getString(R.string.icon_star_level_full)
                } else {
                    context.getString(R.string.icon_star_level_empty)
                }
            }
        }

    init {
        inflate(context, R.layout.star_level_view, this)
        // The order of this list decides which star fills first. The layout must already be
        // inflated at this point, or the lookups find nothing.
        starViews = listOf(
            findViewById(R.id.star_level_view1),
            findViewById(R.id.star_level_view2),
            findViewById(R.id.star_level_view3),
            findViewById(R.id.star_level_view4),
            findViewById(R.id.star_level_view5),
        )
    }
}
