package com.torlanix.search.result

/** How a search result load starts: NORMAL from the first page, LOAD_MORE with the next page. */
enum class LoadAction {
    NORMAL,
    LOAD_MORE
}
