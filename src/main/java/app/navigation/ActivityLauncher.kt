package app.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.torlanix.product.ProductAllReviewFragment
import settings.AppSettings

/**
 * Opens the sale page's review pages from the product screens, and the app's system settings page.
 */
object ActivityLauncher {

    /**
     * All reviews of [salePageId]: the shop's review list web page in the review list screen,
     * opened through its fragment route (in the content holder activity).
     */
    @JvmStatic
    fun openReviews(context: Context, salePageId: String) {
        val bundle = Bundle()
        bundle.putString(
            "com.torlanix.extra.url",
            "https://" + AppSettings.getWebServerHostName() + "/SalePage/Review/" + salePageId
        )
        launcher.ActivityLauncher.createFragmentRoute(ProductAllReviewFragment::class.java, bundle).launch(context)
    }

    /** The system's settings page of this app (e.g. to grant a permanently denied permission), for [requestCode]. */
    @JvmStatic
    fun openSettingsForResult(activity: Activity, requestCode: Int) {
        launcher.ActivityLauncher.openAppSettings(activity, requestCode)
    }
}
