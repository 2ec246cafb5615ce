package app.router

import android.os.Bundle
import router.AppRouter
import app.order.ListMode
import app.router2.ContentRedirectActivityAction
import com.torlanix.nineyirouter.NyRouter
import app.router.activity.ActivityBuilder as RouteNode
import settings.AppSettings
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.NormeRioListMainFragmentArgs
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException

/**
 * Open the content redirect activity for the given key.
 * @param key Redirect key
 * @param bundle Bundle passed on to the target.
 * @param block Optional activity settings for the route.
 */
@JvmOverloads
fun AppRouter.routeContentRedirect(
    key: String,
    bundle: Bundle = Bundle(),
    block: (RouteNode.() -> Unit)? = null
): RouteMeta {
    val args = ContentRedirectActivityArgs(key, bundle)
    val path = "com.torlanix.ContentFragmentHolderActivity"
    // Throws before the singleton is touched, so every caller must have run init(context) first.
    if (!NyRouter.isInitialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    // Router singleton, created on first use
    val router = synchronized(NyRouter::class.java) {
        // Check and create under the class lock so that concurrent callers end up sharing one
        // instance.
        if (NyRouter.instance == null) {
            NyRouter.instance = NyRouter()
        }
        NyRouter.instance as NyRouter
    }
    val meta = NyRouter.build(router, path)
    // The redirect action is attached before any caller-supplied activity settings.
    meta.withInfo(ContentRedirectActivityAction(args))
    // A null block adds no activity settings, so the route's defaults apply.
    meta.withInfo {
        block?.let { activity(it) }
    }
    return meta
}

/**
 * Build the argument Bundle for sale page list, choosing between
 * NormeRioListMainFragmentArgs and TelreMexFragmentArgs.
 */
@JvmOverloads
fun telreMexArgsBundle(
    categoryId: Int,
    listMode: ListMode? = null,
    categorySortValue: String? = null,
    categoryType: CategoryType = CategoryType.Shop
): Bundle {
    // The same setting picks telreMexFragmentName, so the bundle and fragment name always
    // match. The Px args drop listMode and categoryType.
    return if (AppSettings.instance.useNormeRioList()) {
        NormeRioListMainFragmentArgs(categoryId, categorySortValue).toBundle()
    } else {
        TelreMexFragmentArgs(
            false,
            categoryId,
            categoryType,
            listMode,
            categorySortValue
        ).toBundle()
    }
}

/** Fragment name for sale page list. */
fun telreMexFragmentName(): String {
    // This must agree with telreMexArgsBundle, which reads the same setting.
    return if (AppSettings.instance.useNormeRioList()) {
        "com.torlanix.base.router.args.NormeRioListMainFragment"
    } else {
        "com.torlanix.base.router.args.TelreMexFragment"
    }
}
