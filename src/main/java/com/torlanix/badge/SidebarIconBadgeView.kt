package com.torlanix.badge

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The icon at the start of a sidebar row: an image ([iconView]) in a frame the row can put a badge
 * over.
 */
class SidebarIconBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val iconView: ImageView = ImageView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageResource(resId: Int) {
        iconView.setImageResource(resId)
    }
}
