package com.torlanix.base.menu.reloadview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.ActionProvider
import app.event.LayoutIds

/**
 * A reload menu item's action view: a reload icon whose tap selects the item, so the screen's own
 * onOptionsItemSelected reloads.
 */
class ReloadActionProvider(context: Context) : ActionProvider(context) {

    override fun onCreateActionView(): View =
        LayoutInflater.from(context).inflate(LayoutIds.action_view_reload, null)

    override fun onCreateActionView(forItem: MenuItem): View =
        onCreateActionView().apply {
            setOnClickListener { (context as? Activity)?.onOptionsItemSelected(forItem) }
        }
}
