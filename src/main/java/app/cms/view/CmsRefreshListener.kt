package app.cms.view

/** Told by a CMS page view when its refresh has finished, so the pull-to-refresh spinner can stop. */
interface CmsRefreshListener {
    fun onRefreshRequested()
}
