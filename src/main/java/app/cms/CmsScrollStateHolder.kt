package app.cms

import scrollstate.ScrollStateHelper

/**
 * A list's load-more watcher ([ScrollStateHelper]) as the loyalty point view holds it: it asks
 * [listener] for the next page once per list length, until [finishLoading] forgets the last request.
 */
abstract class CmsScrollStateHolder(listener: ScrollStateHelper.CmsScrollStateListener) :
    ScrollStateHelper(listener, null) {

    /** The list was (re)loaded; the next end of list asks again. */
    fun finishLoading() = clear()
}
