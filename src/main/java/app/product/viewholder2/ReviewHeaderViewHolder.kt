/*
 * Fills the review summary header with the average rating text and a tappable review-count line.
 * The count text comes from ReviewSummaryFormatter. The lambda passed to it records an analytics
 * review click with the tapped text and the sale page id. LinkMovementMethod is set so the
 * clickable span inside that text receives taps.
 */
package app.product.viewholder2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.analytics.AnalyticsTracker
import config.AppConfig
import app.event.StringRes2
import app.event.ViewIds
import app.fragment.ReviewTextFormatter
import app.fragment.ViewBinder
import app.product.element.ReviewSummaryElement
import adapter.BaseViewHolder

class ReviewHeaderViewHolder internal constructor(itemView: View) :
    BaseViewHolder<ReviewSummaryElement?>(itemView) {
    private val context: Context
    private val starLevelText: Lazy<TextView> =
        ViewBinder.bindView(itemView, ViewIds.product_review_header_star_level)
    private val reviewsQtyText: Lazy<TextView> =
        ViewBinder.bindView(itemView, ViewIds.product_review_header_reviews_qty)

    init {
        context = itemView.context
    }

    override fun bind(element: ReviewSummaryElement?, position: Int) {
        val reviewSummaryElement: ReviewSummaryElement? = element

        // A null element falls back to the literal "0.0" without calling ReviewTextFormatter.
        val level: String =
            reviewSummaryElement?.let { ReviewTextFormatter.formatRating(it.level, 1) } ?: "0.0"
        starLevelText.value.setText(level)

        reviewsQtyText.value.movementMethod = LinkMovementMethod.getInstance()
        // A null element gives a count of 0 and an empty sale page id, and that same empty id
        // reaches both the reviews-screen launch and the tracking call.
        reviewsQtyText.value.text = ReviewSummaryFormatter.buildSummary(
            context,
            reviewSummaryElement?.reviewQty ?: 0,
            reviewSummaryElement?.salePageId?.toString() ?: ""
        ) {
            AnalyticsTracker.getDefaultInstance().trackReviewClick(
                context.getString(StringRes2.fa_salepage_review_content),
                null,
                it,
                context.getString(StringRes2.fa_sale_page),
                reviewSummaryElement?.salePageId?.toString() ?: "",
                AppConfig.formatSalePageId(reviewSummaryElement?.salePageId?.toString() ?: "")
            )
        }
    }
}
