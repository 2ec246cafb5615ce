package app.cms.view

/**
 * What a fragment holding a CMS page view forwards to it: its pull-to-refresh, resume and stop,
 * the page becoming visible to the user, and who hears that a refresh finished.
 */
interface CmsPageCallbacks {
    fun onRefresh()

    fun onResume()

    fun onStop()

    /** The page was shown to the user; a view with nothing to do then leaves it. */
    fun onUserVisible() {}

    fun setOnCmsViewRefreshedListener(listener: CmsRefreshListener)

    /** Custom and hidden pages tell this screen their title, description and empty state. */
    fun setCustomPageListener(listener: CustomPageListener) {}
}
