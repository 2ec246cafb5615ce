/*
 * Invoking it returns the ConstraintLayout with the card view id, searched in the card's content
 * view, or null when missing.
 */
package app.cms.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.cms.views.CmsSmallProductComponentView
import app.event.R

class CardLayoutLookup(val view: CmsSmallProductComponentView) : () -> Any? {
    override fun invoke(): Any? {
        return view.contentView.findViewById<ConstraintLayout>(R.id.cms_product_card_view)
    }
}
