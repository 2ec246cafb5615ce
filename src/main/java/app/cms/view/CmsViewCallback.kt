/*
 * Declares start, stop, refresh and clean-up hooks for a CMS view, with no implementation.
 */
package app.cms.view

interface CmsViewCallback {
    fun onStart()
    fun onStop()
    fun onRefresh()
    fun cleanUp()
}
