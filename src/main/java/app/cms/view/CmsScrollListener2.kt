package app.cms.view

/** Hears which way a CMS page's list scrolls: 1 when it scrolls down, 2 when it scrolls up. */
interface CmsScrollListener2 {
    fun onDirectionChanged(direction: Int)
}
