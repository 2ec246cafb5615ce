package app.product.element

import com.torlanix.product.data.SalePageReview

/**
 * One buyer review row of a sale page's review preview. [shouldShowLineDivider] marks the last
 * row of the preview; [isExpanded] turns true once the reader opened the full text.
 */
class ReviewElement(
    val review: SalePageReview?,
    val shouldShowLineDivider: Boolean,
    var isExpanded: Boolean,
)
