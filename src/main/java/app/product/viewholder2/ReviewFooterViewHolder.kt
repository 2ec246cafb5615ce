/*
 * Holds a ReviewFooterElement row. The constructor looks up the footer text view eagerly, and bind
 * only installs a ClickDispatcher, built from this holder and the element, on the whole row.
 */
package app.product.viewholder2

import android.content.Context
import android.view.View
import android.widget.TextView
import app.event.ViewIds
import app.product.element.ReviewFooterElement
import app.ui.click.ClickDispatcher
import adapter.BaseViewHolder

class ReviewFooterViewHolder internal constructor(itemView: View) :
    BaseViewHolder<ReviewFooterElement?>(itemView) {
    val context: Context
    val footerText: TextView

    init {
        context = itemView.context
        footerText = itemView.findViewById(ViewIds.product_review_footer_text)
    }

    override fun bind(element: ReviewFooterElement?, position: Int) {
        val footerElement = element

        itemView.setOnClickListener(
            ClickDispatcher(this, footerElement)
        )
    }
}
