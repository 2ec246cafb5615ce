/*
 * Forwards a tap to the owning ProductReviewViewHolder's expandReview, passing the review that was
 * captured at bind time.
 */
package app.product.viewholder2

import android.view.View
import app.product.element.ReviewElement

class ReviewClickListener(
    private val owner: ProductReviewViewHolder,
    private val review: ReviewElement?,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> owner.expandReview(review)
            else -> owner.expandReview(review)
        }
    }
}
