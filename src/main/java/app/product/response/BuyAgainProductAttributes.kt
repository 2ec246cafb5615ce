package app.product.response

/**
 * The attributes of a Buy Again product CMS module. Nothing reads its fields yet.
 */
class BuyAgainProductAttributes
