/*
 * Takes a review title and sends it to the analytics tracker, with strings from the holder's
 * context and the position as page data.
 */
package app.product.viewholder

import app.analytics.AnalyticsTracker
import app.R
import config.AppConfig

class ReviewShareAction(private val holder: ProductPagerViewHolder, private val position: Int) :
    Function1<String, Unit> {
    override fun invoke(reviewTitle: String) {
        with(holder.itemView.context) {
            AnalyticsTracker.getInstance().sendAll(
                getString(R.string.fa_salepage_review_title),
                null,
                reviewTitle,
                getString(R.string.fa_sale_page),
                position.toString(),
                AppConfig.formatSalePageId(position.toString())
            )
        }
    }
}
