/*
 * Keeps a list of items that refreshItems refreshes in order, skipping null entries. It opens a
 * sale page by routing to its product page with the page's id, code and kind.
 */
package prilavik

import android.app.Activity
import app.router.routeProductPageWithOptions
import prilavik.PrilaVikComponent.PrilaVikItem
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import router.AppRouter

open class PrilaVikTelreMex {

    @JvmField
    var items: MutableList<PrilaVikItem?> = ArrayList()

    open fun refreshItems() {
        items.forEach { it?.refresh() }
    }

    open fun openSalePage(activity: Activity, page: SalePage) {
        AppRouter.routeProductPageWithOptions(
            page.id,
            page.code,
            true,
            page.salePageKindDef
        )
            .navigate(activity, null)
    }
}
