/*
 * Loads the shop's brand identity and, if it carries an outer-point URL, fetches that outer point.
 * It binds both into the fragment's O2O banner, shows the banner and queues the header slide-in.
 * On a failure other than cancellation it may log the error. It then shows the banner with any
 * brand data already stored, or marks pre-draw done and applies the shop intro.
 */
package app.shopmain

import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.shopapp.ShopMainFragmentV2
import settings.AppSettings
import logging.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun fetchO2OBrandDataCoroutine(
    reportErrors: Boolean,
    fragment: ShopMainFragmentV2
) {
    try {
        fragment.brandData = ShopMainFragmentV2.getApiService(fragment)
            .getBrandIdentity(AppSettings.StringResolver.getShopId())
        val outerPointUrl = fragment.brandData?.OuterUserPoint?.Url
        var outerPoint: OuterPoint? = null
        if (outerPointUrl != null) {
            fragment.brandKey = outerPointUrl
            outerPoint = fragment.apiServiceLazy.value.getOuterPoint(outerPointUrl)
        }

        fragment.o2oBanner?.bind(
            fragment.getActivity(), fragment.brandData, outerPoint
        )
        fragment.o2oBanner?.show()

        fragment.getHeaderView().viewTreeObserver.addOnPreDrawListener(
            RootViewSlideInListener(fragment)
        )
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine's cancellation is not handled as an ordinary
        // error.
        if (e is CancellationException) throw e
        if (reportErrors) {
            ErrorLogger.log(e)
        }

        // brandData is non-null here when it was stored before the failing step, so the banner is
        // bound without an outer point.
        if (fragment.brandData != null) {
            fragment.o2oBanner?.show()
            fragment.o2oBanner?.bind(fragment.getActivity(), fragment.brandData, null)
            fragment.getHeaderView().viewTreeObserver.addOnPreDrawListener(
                RootViewSlideInListener(fragment)
            )
        } else {
            fragment.preDrawDone = true
            ShopMainFragmentV2.applyShopIntro(fragment)
        }
    }
}
