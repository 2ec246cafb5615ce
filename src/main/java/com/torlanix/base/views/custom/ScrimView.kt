package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * Translucent dark overlay laid over content while a panel (such as the expanded sub-category
 * list) is open; its owner shows, hides and listens to it.
 */
class ScrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    init {
        if (background == null) {
            setBackgroundColor(Color.argb(0x66, 0, 0, 0))
        }
    }
}
