/*
 * Fills one review row from a ReviewElement's SalePageReview and handles collapsing and expanding
 * the review text. bind writes the name, date, text, SKU and stars, and shows the text as two
 * ellipsized lines unless the element is flagged expanded. After layout, it shows the more link
 * only when the text was cut off. A tap on the text or on the link goes through
 * ReviewClickListener to expandReview. That method sets the flag on the element and asks an
 * adapter to rebind this position, so the next bind lays the text out in full.
 */
package app.product.viewholder2

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.event.ViewIds
import app.fragment.ViewBinder
import app.product.adapter.ProductReviewAdapter
import app.product.element.ReviewElement
import app.util.DateFormatter
import adapter.BaseViewHolder
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView

class ProductReviewViewHolder internal constructor(itemView: View) :
    BaseViewHolder<ReviewElement?>(itemView) {
    /**
     * Each view is found lazily on the first .value access, so the lookups happen during the first
     * bind rather than in the constructor.
     */
    private val userName: Lazy<TextView> =
        ViewBinder.bindView(itemView, ViewIds.product_review_user_name)
    private val starLevel: Lazy<ProductReviewStarLevelView> =
        ViewBinder.bindView(itemView, ViewIds.product_review_star_level)
    private val skuName: Lazy<TextView> =
        ViewBinder.bindView(itemView, ViewIds.product_review_sku_name)
    private val skuDivider: Lazy<View> = ViewBinder.bindView(itemView, ViewIds.sku_divider)
    private val datetime: Lazy<TextView> =
        ViewBinder.bindView(itemView, ViewIds.product_review_datetime)
    private val content: Lazy<TextView> =
        ViewBinder.bindView(itemView, ViewIds.product_review_content)
    private val contentMore: Lazy<TextView> =
        ViewBinder.bindView(itemView, ViewIds.product_review_content_more)
    private val contentDivider: Lazy<View> = ViewBinder.bindView(itemView, ViewIds.product_review_content_divider)
    /**
     * When non-null, expandReview uses this adapter instead of bindingAdapter.
     */
    var mAdapter: ProductReviewAdapter? = null

    override fun bind(element: ReviewElement?, position: Int) {
        val reviewElement = element
        val review: SalePageReview? = reviewElement?.review

        userName.value.text = review?.name ?: ""
        // A missing timestamp is formatted as 0L rather than skipped, so the date view always gets
        // some text.
        datetime.value.text = DateFormatter(review?.timestamp ?: 0L).toString()
        content.value.text = review?.content ?: ""
        skuName.value.text = review?.skuName ?: ""
        starLevel.value.level = review?.level ?: 0

        // Checks the text that was just set, so a null or empty review content hides the view
        // instead of leaving a blank gap.
        if (content.value.text.isEmpty()) {
            content.value.visibility = View.GONE
        } else {
            content.value.visibility = View.VISIBLE
        }

        // Only the divider depends on the SKU name; the SKU TextView itself stays visible even
        // when its text is empty.
        if (skuName.value.text.isEmpty()) {
            skuDivider.value.visibility = View.GONE
        } else {
            skuDivider.value.visibility = View.VISIBLE
        }

        //設定ellipsize
        if (reviewElement?.isExpanded ?: false) {
            content.value.setEllipsize(null)
            content.value.maxLines = Int.MAX_VALUE
        } else {
            content.value.ellipsize = TextUtils.TruncateAt.END
            content.value.maxLines = 2
        }

        //排版完成後依內容是否被截斷決定「更多」的顯示
        content.value.post {
            val layout = getContent().layout
            val isEllipsized = layout != null && layout.lineCount > 0 &&
                layout.getEllipsisCount(layout.lineCount - 1) > 0
            getContentMore().visibility = if (isEllipsized) View.VISIBLE else View.GONE
        }

        //點評論內容可以展開
        content.value.setOnClickListener(ReviewClickListener(this, reviewElement, 0))
        contentMore.value.setOnClickListener(ReviewClickListener(this, reviewElement, 1))

        if (reviewElement?.shouldShowLineDivider ?: false) {
            contentDivider.value.visibility = View.INVISIBLE
        } else {
            contentDivider.value.visibility = View.VISIBLE
        }
    }

    fun getContent(): TextView {
        return content.value
    }

    fun getContentMore(): TextView {
        return contentMore.value
    }

    fun expandReview(review: ReviewElement?) {
        if (review != null) {
            // Expands only once, and only while the more link is visible, so a tap on short or
            // already expanded text does nothing.
            if (!review.isExpanded && getContentMore().visibility == View.VISIBLE) {
                review.isExpanded = true
                // Without mAdapter (the product page builds its rows itself), the adapter that
                // bound this row rebinds it.
                (mAdapter ?: bindingAdapter)?.notifyItemChanged(getAdapterPosition())
            }
        }
    }
}
