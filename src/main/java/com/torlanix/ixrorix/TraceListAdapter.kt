package com.torlanix.ixrorix

/**
 * How the staff board list loads a page: [NORMAL] replaces the list with the first page,
 * [LOAD_MORE] appends the next page.
 */
object TraceListAdapter {
    const val NORMAL = 0
    const val LOAD_MORE = 1
}
