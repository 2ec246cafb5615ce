package app.salepage

import android.view.ViewGroup
import app.payment.promotion.SalePageClickListener
import router.AppRouter

/**
 * Click handler of the cards a list [parent] holds: a tapped card opens its sale page.
 */
class ProductCardContainer(private val parent: ViewGroup) : SalePageClickListener {
    override fun onSalePageClick(salePageId: Int, salePageTitle: String, position: Int) {
        AppRouter.instance.routeProductPageDefault(salePageId).navigate(parent.context, null)
    }
}
