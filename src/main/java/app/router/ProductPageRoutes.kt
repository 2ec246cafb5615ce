/*
 * Three entry points build product page routes, and each one passes ProductPageActivityArgs to
 * productPageRoute. A page can be chosen by sale page id as a normal page, by code as a hidden
 * page, or with every argument given.
 */
@file:JvmName("ProductPageRoutes")

package app.router

import router.AppRouter
import app.router2.productPageRoute
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.nineyirouter.RouteMeta

@JvmOverloads
fun AppRouter.routeProductPage(salePageId: Int, doNotTrack: Boolean = false): RouteMeta =
    productPageRoute(ProductPageActivityArgs(salePageId, null, kind = SalePageKindDef.Normal.name, doNotTrack = doNotTrack))

/**
 * The id is fixed at -1 and the code fills the guid slot, with kind Hidden and doNotTrack false.
 */
fun AppRouter.routeHiddenProductPage(code: String): RouteMeta =
    productPageRoute(ProductPageActivityArgs(-1, code, kind = SalePageKindDef.Hidden.name, doNotTrack = false))

fun AppRouter.routeProductPageWithOptions(
    salePageId: Int,
    guid: String?,
    doNotTrack: Boolean = false,
    kind: String?,
    point: String? = null
): RouteMeta =
    productPageRoute(
        ProductPageActivityArgs(salePageId, guid, kind, point, doNotTrack)
    )
