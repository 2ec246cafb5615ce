package app.item.response

/**
 * One data item (product) of a Product A CMS module. Nothing reads its fields yet.
 */
class ProductAItem
