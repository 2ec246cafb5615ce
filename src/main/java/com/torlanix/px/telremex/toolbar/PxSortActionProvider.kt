package com.torlanix.px.telremex.toolbar

import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.core.view.ActionProvider
import app.event.DrawableIds2

/**
 * The sort item of the retail-service category list's toolbar: a sort button that runs
 * [sortClickListener] when it is tapped.
 */
class PxSortActionProvider(context: Context) : ActionProvider(context) {

    var sortClickListener: (() -> Unit)? = null

    override fun onCreateActionView(): View =
        ImageButton(context).apply {
            setImageResource(DrawableIds2.icon_common_downarrow)
            background = null
            setOnClickListener { sortClickListener?.invoke() }
        }
}
