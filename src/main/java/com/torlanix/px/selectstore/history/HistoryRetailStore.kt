/*
 * Gives the retail-store picker a history fragment that turns on options-menu callbacks while its
 * view is built and uses the menu callback to set its action-bar title. It then asks a hosting
 * SelectRetailStoreActivity to refresh its bar.
 */
package com.torlanix.px.selectstore.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import app.event.StringRes2

@StabilityInferred(parameters = 0)
class HistoryRetailStore : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A null context yields an empty title, and the title is applied only while the fragment
        // is attached.
        val title = context?.getString(StringRes2.actionbar_title_select_history_retail_store).orEmpty()
        if (isAdded) {
            setActionBarTitle(title)
        }
        (context as? SelectRetailStoreActivity)?.updateActionBar(true)
    }

    companion object {
        val historyTabTitleRes = StringRes2.select_retail_store_tab_history
    }
}
