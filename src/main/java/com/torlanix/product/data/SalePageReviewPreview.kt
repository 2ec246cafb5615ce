package com.torlanix.product.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The review block of a sale page: whether reviews are shown, the average star level, the total
 * number of reviews and the few reviews previewed on the page.
 */
@Parcelize
data class SalePageReviewPreview(
    val isEnable: Boolean,
    val averageStarLevel: Double,
    val totalReviewQty: Int,
    val reviews: List<SalePageReview>,
) : Parcelable {
    val showReviews: Boolean get() = isEnable
    val showReview: Boolean get() = isEnable
    val rating: Double get() = averageStarLevel
    val reviewCount: Int get() = totalReviewQty
}
