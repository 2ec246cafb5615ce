package app.item.response

/**
 * One data item (product) of a Product B CMS module. Nothing reads its fields yet.
 */
class ProductBItem
