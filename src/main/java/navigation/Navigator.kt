package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.navigation.RouteAction
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import provider.AppContext
import router.AppRouter

import app.holder.LiveDataObservable
import navigationsetup.NavigatorConfig

/**
 * The process-wide navigator the promotion module puts into NavigatorHolder when the app starts.
 * [parent] is the navigator it falls back to; the promotion module gives none.
 */
class Navigator(val config: NavigatorConfig, val parent: Navigator?) : LiveDataObservable {

    companion object {
        private const val SELECT_RETAIL_STORE = "com.torlanix.px.selectstore.SelectRetailStoreFragment"

        /** Opens the detail page of the coupon [couponId]. */
        @JvmStatic
        fun openCouponDetail(context: Context, couponId: Long) {
            AppRouter.routeCoupon(couponId).navigate(context, null)
        }

        /**
         * The retail store selection, in the content holder: its tabs ([tabTypes]), the tab it
         * opens on and what it does when done ([finishAction], a RetailStoreFlow.Action value).
         */
        @JvmStatic
        fun createSelectRetailStoreRoute(tabTypes: ArrayList<String>, tabPosition: Int, finishAction: String): RouteAction {
            val args = Bundle()
            args.putStringArrayList("tabTypes", tabTypes)
            args.putInt("tabPosition", tabPosition)
            args.putString("finishAction", finishAction)
            val intent = Intent().setClassName(AppContext.getInstance().context, RouteMeta.CONTENT_HOLDER)
                .putExtras(ContentRedirectActivityArgs(SELECT_RETAIL_STORE, args).toBundle())
            return RouteAction(intent)
        }
    }
}
