package routing

import app.router2.productPageRoute
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter
import salepage.SalePageRoutes

/**
 * The product page of sale page [salePageId] ([code] its guid, [kind] its sale page kind);
 * [isFromShoppingCart] marks a page opened from the cart.
 */
fun SalePageRoutes.toSalePageDetail(
    salePageId: Int,
    code: String?,
    isFromShoppingCart: Boolean,
    kind: String?
): RouteMeta = AppRouter.productPageRoute(
    ProductPageActivityArgs(salePageId, code, kind, isFromShoppingCart = isFromShoppingCart)
)
