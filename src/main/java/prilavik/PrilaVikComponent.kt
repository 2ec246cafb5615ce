package prilavik

import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import tracking.gaevents.BaseTrackingEvent

/**
 * The shopping cart's buy-extra section as its sale-page cards see it: a tapped card's sale page
 * opens from here, the cart reloads after an item was added, and the tracking event the cards'
 * add-to-cart reports under comes from here.
 */
interface PrilaVikComponent {

    /** A part of the buy-extra section that loads again when the cart changes. */
    interface PrilaVikItem {
        fun refresh()
    }

    /** The tracking event of adding a buy-extra item to the cart. */
    fun getDataSource(): BaseTrackingEvent

    /** Opens [salePage]'s product page. */
    fun onItemClick(salePage: SalePage)

    /** Loads the cart and its buy-extra items again. */
    fun refresh()
}
