package filter

/**
 * The presenter behind a [SalePageListView], as the filter screens see it.
 */
interface SalePageListPresenterApi
