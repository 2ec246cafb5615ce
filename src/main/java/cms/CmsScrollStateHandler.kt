package cms

import app.cms.CmsScrollStateHolder

/** Tells [listener] to load more when its list reaches the end. */
class CmsScrollStateHandler(private val listener: CmsScrollStateListener) : CmsScrollStateHolder() {

    override fun requestMore() = listener.onLoadMore()

    /** The screen that loads the list's next page. */
    interface CmsScrollStateListener {
        fun onLoadMore()
    }
}
