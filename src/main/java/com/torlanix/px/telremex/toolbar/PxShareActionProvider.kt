package com.torlanix.px.telremex.toolbar

import a2.OnShareClickListener
import android.content.Context
import android.view.View
import android.widget.ImageButton
import androidx.core.view.ActionProvider
import app.event.StringRes2

/**
 * The share item of the retail-service category list's toolbar: a share button that tells
 * [shareClickListener] when it is tapped.
 */
class PxShareActionProvider(context: Context) : ActionProvider(context) {

    var shareClickListener: OnShareClickListener? = null

    override fun onCreateActionView(): View =
        ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_share)
            background = null
            contentDescription = context.getString(StringRes2.ga_action_share)
            setOnClickListener { shareClickListener?.onShareClick() }
        }
}
