package app.product.response

/**
 * The attributes of a Product B CMS module. Nothing reads its fields yet.
 */
class ProductBAttributes
