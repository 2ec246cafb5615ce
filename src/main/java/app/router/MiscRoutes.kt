/*
 * Holds four separate helpers: a pay promotion web route with its animations, a check for whether
 * the content fragment currently shows VIP content, a fixed snackbar color scheme, and a mapping
 * from SKU pay items to points pay pairs.
 */
@file:JvmName("MiscRoutes")

package app.router

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.content.ContentFragment
import app.content.VipContentFragment
import app.event.ColorResources
import app.event.ViewIds
import router.AppRouter
import app.event.AnimIds
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.nineyirouter.RouteMeta
import salepage.sku.TraceListAdapter as SkuPayItem

fun AppRouter.routePayPromotionWeb(
    targetUrl: String,
    fromVipContent: Boolean
): RouteMeta {
    // From VIP content the page slides in from the right, otherwise from the bottom; the exit
    // always uses the none animation.
    val enterAnim = if (fromVipContent) AnimIds.enter_right else AnimIds.enter_bottom
    val args = PayPromotionWebFragmentArgs(targetUrl, fromVipContent)
    val noneAnim = AnimIds.none_anim
    // Goes through routeWeb, so the fragment path is the key and these arguments ride in its
    // bundle.
    val meta = routeWeb("com.torlanix.base.router.args.PayPromotionWebFragment", args.toBundle())
    meta.withInfo {
        activity {
            this.enterAnim = enterAnim
            exitAnim = noneAnim
        }
    }
    return meta
}

fun ContentFragment.hasVipContent(): Boolean {
    // With no current fragment, the result is false.
    val vm = getCurrentFragment() ?: return false
    return vm is VipContentFragment
}

fun Snackbar.styleSnackbar() {
    val accentColor = ContextCompat.getColor(context, ColorResources.cms_color_regularBlue)
    val textColor = ContextCompat.getColor(context, ColorResources.cms_color_black)
    val backgroundColor = ContextCompat.getColor(context, ColorResources.cms_color_white)
    setActionTextColor(accentColor)
    // The message text is looked up by view id inside the snackbar's own view, so that id must
    // exist in its layout.
    view.findViewById<TextView>(ViewIds.snackbar_text).setTextColor(textColor)
    view.setBackgroundColor(backgroundColor)
}

/**
 * Produces one pair per item in the same order; an empty list gives an empty list.
 */
fun List<SkuPayItem>.toPointsPayPairs(): List<PointsPayPairs> = map {
    PointsPayPairs(
        it.pointsPayId,
        it.points,
        it.offsetAmount
    )
}
