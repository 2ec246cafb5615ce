package cms

import app.cms.CmsScrollStateHolder
import scrollstate.ScrollStateHelper

/** Tells [listener] to load more when its list reaches the end. */
class CmsScrollStateHandler(listener: CmsScrollStateListener) :
    CmsScrollStateHolder(ScrollStateHelper.CmsScrollStateListener { listener.onLoadMore() }) {

    /** The screen that loads the list's next page. */
    interface CmsScrollStateListener {
        fun onLoadMore()
    }
}
