/*
 * Builds the tappable review-count text for the header. The count is formatted into a string
 * resource and made clickable through SpanUtils. The result is then wrapped with the brackets
 * resource.
 */
package app.product.viewholder2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.event.ColorResources
import app.event.StringRes2
import app.navigation.ActivityLauncher
import app.text.SpanUtils

object ReviewSummaryFormatter {

    fun buildSummary(
        context: Context,
        reviewsQty: Int,
        salePageId: String,
        onClick: (String) -> Unit
    ): CharSequence {
        val countText = String.format(
            context.getString(StringRes2.product_salepage_review_summary_qty),
            reviewsQty.toString()
        )

        val countSpan = SpannableStringBuilder()
        // On a tap, the callback receives the formatted count text before the reviews screen
        // opens. updateDrawState applies the regularBlue colour resource and removes the default
        // link underline.
        SpanUtils.appendClickable(countSpan, countText, object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke(countText)
                ActivityLauncher.openReviews(context, salePageId)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(ColorResources.cms_color_regularBlue)
                ds.isUnderlineText = false
            }
        })
        return SpanUtils.wrap(context.getString(StringRes2.brackets), countSpan)
    }
}
