package app.cms.item

/**
 * One row of a CMS page list. [type] is the view type CmsPageAdapter picks the holder with, and
 * CmsSpanSizeLookup its width (types 6 and 13 are half-width product cards).
 */
abstract class CmsItem {
    abstract val type: Int
}
