package app.producttag

/**
 * The product tag groups (filter tags) reported with a search result. Nothing reads them yet.
 */
class ProductTagGroups
