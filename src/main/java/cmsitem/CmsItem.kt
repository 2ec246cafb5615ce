package cmsitem

/**
 * A CMS page row that carries one data object (a product card's product, for example) and the
 * view type it is drawn with; the data is null for a placeholder cell.
 */
interface CmsItem<T> {
    val data: T?
    val type: Int
}
