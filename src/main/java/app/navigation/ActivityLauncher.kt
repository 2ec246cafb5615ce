package app.navigation

import android.content.Context
import android.os.Bundle
import com.torlanix.product.ProductAllReviewFragment
import settings.AppSettings

/**
 * Opens the sale page's review pages from the product screens.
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
}
