package app.product.element

/**
 * The footer row under a sale page's review preview; tapping it opens all reviews of
 * [salePageId].
 */
class ReviewFooterElement(val salePageId: Int)
