package listeners

import com.torlanix.category.TelreMexFragment
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import e4.ixrorix.CmsProductMapper
import router.AppRouter

/**
 * A tap on a card of the category list opens that sale page's product page.
 */
class SalePageItemClickListener(private val fragment: TelreMexFragment) : SalePageCategoryAdapter.OnItemClickListener {

    override fun onItemClick(product: CmsProductMapper, position: Int) {
        AppRouter.routeProductPageDefault(product.id).navigate(fragment.activity, null)
    }
}
