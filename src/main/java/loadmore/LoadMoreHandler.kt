package loadmore

import androidx.recyclerview.widget.RecyclerView
import scrollstate.ScrollStateHelper

/**
 * A paged list's load-more watcher ([ScrollStateHelper]): asks [listener] for the next page when
 * the list's end comes into view; every scroll also goes to [tabBarListener] when there is one.
 */
class LoadMoreHandler(listener: CmsScrollStateListener, tabBarListener: RecyclerView.OnScrollListener?) :
    ScrollStateHelper(ScrollStateHelper.CmsScrollStateListener { listener.loadNextPage() }, tabBarListener) {

    /** The screen that loads its list's next page. */
    interface CmsScrollStateListener {
        fun loadNextPage()
    }
}
