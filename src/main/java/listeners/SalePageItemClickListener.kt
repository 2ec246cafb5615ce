package listeners

import app.payment.promotion.SalePageClickListener
import com.torlanix.category.TelreMexFragment
import router.AppRouter

/**
 * A tap on a card of the category list opens that sale page's product page.
 */
class SalePageItemClickListener(private val fragment: TelreMexFragment) : SalePageClickListener {

    override fun onSalePageClick(salePageId: Int, salePageTitle: String, position: Int) {
        AppRouter.routeProductPageDefault(salePageId).navigate(fragment.activity, null)
    }
}
