package com.torlanix.base.menu.closeview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import app.event.LayoutIds

/**
 * The close menu item's action view (close_menu): a close icon whose tap selects the item, so the
 * screen's own onOptionsItemSelected closes it.
 */
class CloseActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View =
        LayoutInflater.from(context).inflate(LayoutIds.action_view_close, null)

    override fun onCreateActionView(forItem: MenuItem): View =
        onCreateActionView().apply {
            setOnClickListener { (context as? Activity)?.onOptionsItemSelected(forItem) }
        }
}
