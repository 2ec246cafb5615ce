/*
 * Invoking it returns the card's FavoriteButton, looked up by id in its content view, or null when
 * missing.
 */
package app.cms.adapter

import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.cms.views.CmsSmallProductComponentView
import app.event.R

class CardFavoriteButtonLookup(val view: CmsSmallProductComponentView) : () -> Any? {
    override fun invoke(): Any? {
        return view.contentView.findViewById<FavoriteButton>(R.id.product_card_fav_button)
    }
}
