package app.product.element

/**
 * The header row of a sale page's review preview: the average star [level] and the number of
 * reviews of [salePageId]; tapping the count opens all reviews.
 */
class ReviewSummaryElement(val salePageId: Int, val level: Double, val reviewQty: Int)
