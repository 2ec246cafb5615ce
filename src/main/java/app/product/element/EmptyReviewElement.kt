package app.product.element

/**
 * The row shown in place of the review preview when a sale page has no reviews yet.
 */
class EmptyReviewElement
