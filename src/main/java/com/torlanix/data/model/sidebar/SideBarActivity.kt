package com.torlanix.data.model.sidebar

import android.os.Bundle
import app.sidebar.SideBarItem

/**
 * Expandable sidebar row for the activity menu; its children are the activities.
 */
class SideBarActivity(private val title: String?) : SideBarItem {
    override val sideBarTitle: String
        get() = title ?: ""
    override val drawable: Int = 0
    override val navigateName: String? = null
    override val bundle: Bundle? = null
    override val nextList: MutableList<SideBarItem>? = ArrayList()
    override var expend: Boolean = false
    override var badge: String? = null
}
