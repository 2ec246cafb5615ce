package app.product.response

/**
 * The attributes of a Product A CMS module. Nothing reads its fields yet.
 */
class ProductAAttributes
