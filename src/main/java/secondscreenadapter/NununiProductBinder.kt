/*
 * Tracks the tapped card's sale page id, then opens that sale page.
 */
package secondscreenadapter

import app.analytics.AnalyticsTracker
import app.event.StringRes2
import app.product.element.SalePageElement
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import navigator.NavigatorHelper
import recycler.OnItemClickListener

/**
 * A tap on a recommended (Nununi) product card opens that product's sale page and is tracked.
 */
class NununiProductBinder(private val fragment: ProductSecondScreenFragment) : OnItemClickListener {
    override fun onItemClick(item: Any, position: Int) {
        // When the fragment is detached, the tap is ignored and nothing is tracked.
        val context = fragment.context ?: return
        // Any item other than a SalePageElement throws here.
        val product = (item as SalePageElement).salePage
        // Same category and action as RelatedProductBinder; only the id label differs.
        AnalyticsTracker.tracker().trackEvent(
            context.getString(StringRes2.ga_category_product_page),
            context.getString(StringRes2.ga_data_category_favorite_productpage_relate_product),
            product.id.toString()
        )
        NavigatorHelper.toSalePage(context, product.id)
    }
}
