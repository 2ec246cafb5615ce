package r3

import scrollstate.ScrollStateHelper
import tabbar.TabBarController

/**
 * The staff board list's scroll watcher: [ScrollStateHelper] with the tab bar's controller as its
 * scroll listener (every scroll moves the tab bar) and the list owner asked for more through
 * [CmsScrollStateListener.onLoadMore].
 */
class ScrollHelper(
    listener: CmsScrollStateListener,
    tabBarController: TabBarController
) : ScrollStateHelper({ listener.onLoadMore() }, tabBarController) {

    /** Same as [clear]: forgets the last request, for a list that is reloaded. */
    fun reset() = clear()

    /** The list owner, asked to load the next page. */
    interface CmsScrollStateListener {
        fun onLoadMore()
    }
}
