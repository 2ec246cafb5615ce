package app.product.viewholder

import app.analytics.AnalyticsTracker
import app.event.StringRes2

/**
 * Runs when the review count on the product header is tapped, with the count text: records the
 * review click for [salePageId] before the reviews open.
 */
class ReviewLinkClickListener(
    private val holder: ProductPagerViewHolder,
    private val salePageId: Int,
) : (String) -> Unit {

    override fun invoke(countText: String) {
        val context = holder.itemView.context
        AnalyticsTracker.getDefaultInstance().trackReviewClick(
            context.getString(StringRes2.fa_salepage_review_content),
            null,
            countText,
            context.getString(StringRes2.fa_sale_page),
            salePageId.toString(),
            null
        )
    }
}
