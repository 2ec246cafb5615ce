package navigator

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import app.navigation.AppRoutes
import app.navigation.RouteAction
import router.AppRouter
import java.util.ArrayList

/**
 * Opens the screens the cart links to: a sale page, a promotion (classic or promotion engine) and
 * the retail store selection.
 */
object NavigatorHelper {

    /** The app's resources, for route schemes. */
    @JvmStatic
    val resources: Resources
        get() = AppRoutes.resources

    @JvmStatic
    fun toSalePage(context: Context?, salePageId: Int) {
        context ?: return
        AppRouter.toSalePage(salePageId).navigate(context, null)
    }

    @JvmStatic
    fun toPromotionDetail(activity: Activity?, promotionId: Int, isShoppingCart: Boolean) {
        AppRoutes.promotionRoute(promotionId, isShoppingCart).navigate(activity)
    }

    @JvmStatic
    fun toPromotionEngineDetail(activity: Activity?, promotionId: Int, isShoppingCart: Boolean) {
        AppRoutes.newPromotionRoute(promotionId, isShoppingCart).navigate(activity)
    }

    /** The retail store selection with the [tabTypes] tabs, on tab [tabPosition]; [finishAction] says where it returns. */
    @JvmStatic
    fun toSelectRetailStore(tabTypes: ArrayList<String>, tabPosition: Int, finishAction: String): RouteAction =
        AppRoutes.retailStoreSelectRoute(tabTypes, tabPosition, finishAction)
}
