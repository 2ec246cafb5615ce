package com.torlanix.sidebar.events

import android.view.View

/**
 * Posted on the EventBus when a sidebar item is tapped: the tapped view (may be null), the item's
 * position in the sidebar list, and whether the tap was on a fixed (pinned) item.
 */
class SideBarViewItemClickEvnet(val view: View?, val position: Int, val isFixed: Boolean)
