/*
 * Extension functions on AppRouter that each turn one destination into a RouteMeta. Every function
 * takes the same path. It refuses to run until the router is initialized, then gets or creates the
 * single shared Router instance under a class-level lock. It asks Router.createRouteMeta for the
 * meta of one fixed key, and for routes with arguments it attaches them as the route bundle
 * through withInfo.
 */
package app.router2

import android.os.Bundle
import args.BundleArgWriter
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException
import router.AppRouter
import com.torlanix.nineyirouter.NyRouter as Router

/**
 * This route takes no arguments, so the returned meta gets no bundle from here.
 */
fun AppRouter.hotSaleRankingRoute(): RouteMeta {
    // This check runs before the instance is touched, so an uninitialized router fails fast with
    // InitException instead of returning a RouteMeta.
    if (!Router.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    // Lazily creates the shared router instance
    val router = synchronized(Router::class.java) {
        // The check and the assignment sit in one synchronized block on Router::class.java, so
        // concurrent callers of these builders share a single instance instead of each creating
        // their own.
        if (Router.instance == null) {
            Router.instance = Router(null)
        }
        Router.instance ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
    }
    return Router.createRouteMeta(router, "com.torlanix.base.router.args.HotSaleRankingActivity")
}

/**
 * Same path as hotSaleRankingRoute, except that MainActivityArgs is serialized with toBundle and
 * set as the route bundle.
 */
fun AppRouter.mainActivityRoute(args: MainActivityArgs): RouteMeta {
    if (!Router.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    val router = synchronized(Router::class.java) {
        if (Router.instance == null) {
            Router.instance = Router(null)
        }
        Router.instance ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
    }
    val meta = Router.createRouteMeta(router, "com.torlanix.base.router.args.MainActivity")
    // The block assigns the info's bundle, just as ContentRedirectActivityAction does when it is
    // invoked.
    meta.withInfo {
        bundle = args.toBundle()
    }
    return meta
}

fun AppRouter.memberLoyaltyPointRoute(): RouteMeta {
    if (!Router.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    val router = synchronized(Router::class.java) {
        if (Router.instance == null) {
            Router.instance = Router(null)
        }
        Router.instance ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
    }
    return Router.createRouteMeta(router, "com.torlanix.base.router.args.MemberLoyaltyPoint")
}

fun AppRouter.navigationPageRoute(): RouteMeta {
    if (!Router.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    val router = synchronized(Router::class.java) {
        if (Router.instance == null) {
            Router.instance = Router(null)
        }
        Router.instance ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
    }
    return Router.createRouteMeta(router, "com.torlanix.base.router.args.NavigationPageActivity")
}

/**
 * ProductPageActivityArgs is bundled through toBundle, as in mainActivityRoute.
 */
fun AppRouter.productPageRoute(args: ProductPageActivityArgs): RouteMeta {
    if (!Router.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    val router = synchronized(Router::class.java) {
        if (Router.instance == null) {
            Router.instance = Router(null)
        }
        Router.instance ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
    }
    val meta = Router.createRouteMeta(router, "com.torlanix.base.router.args.ProductPageActivity")
    meta.withInfo {
        bundle = args.toBundle()
    }
    return meta
}

/**
 * Unlike the other builders that take arguments, this one writes the bundle by hand. Only
 * args.previewType is stored, under the key "previewType".
 */
fun AppRouter.shoppingCartRoute(args: ShoppingCartActivityArgs): RouteMeta {
    if (!Router.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    val router = synchronized(Router::class.java) {
        if (Router.instance == null) {
            Router.instance = Router(null)
        }
        Router.instance ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
    }
    // This key is the same string that ShoppingCartActivityRoute.getKey() returns, and that
    // route's property names carry LoginInterceptor.
    val meta = Router.createRouteMeta(router, "com.torlanix.base.router.args.ShoppingCartActivity")
    meta.withInfo {
        val bundle = Bundle()
        BundleArgWriter.putArgument(String::class.java, bundle, args.previewType, "previewType", null, 8)
        this.bundle = bundle
    }
    return meta
}

/**
 * This is the only builder whose key falls outside the com.torlanix.base.router.args prefix. The
 * WebActivityArgs still travel as a toBundle bundle.
 */
fun AppRouter.webViewContentRoute(args: WebActivityArgs): RouteMeta {
    if (!Router.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    val router = synchronized(Router::class.java) {
        if (Router.instance == null) {
            Router.instance = Router(null)
        }
        Router.instance ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
    }
    val meta = Router.createRouteMeta(router, "com.torlanix.web.WebViewContentActivity")
    meta.withInfo {
        bundle = args.toBundle()
    }
    return meta
}
