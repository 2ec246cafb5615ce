package app.cms.view

/**
 * The screen hosting a custom or hidden CMS page: it shows the page's title and description, and
 * a dialog that turns back when the page has nothing to show.
 */
interface CustomPageListener {
    fun setTitle(title: String)

    /** The page's title text changed; screens that show the title from [setTitle] ignore it. */
    fun onPageTitleChanged(title: String) {}

    fun setPageDescription(desc: String) {}

    fun showTurnBackDialog(alertText: String)
}
