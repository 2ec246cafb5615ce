/*
 * Fetches the outer point for the given string and rebinds the fragment's O2O banner with it,
 * returning early when no banner exists. On error it may log and, if brand data exists, shows the
 * banner bound with no outer point.
 */
package app.shopmain

import com.torlanix.shopapp.ShopMainFragmentV2
import logging.ErrorLogger

internal suspend fun outerPointDialogCoroutine(
    reportErrors: Boolean,
    fragment: ShopMainFragmentV2,
    data: String
) {
    try {
        val dialog = fragment.o2oBanner ?: return
        val activity = fragment.getActivity()
        val brandData = fragment.brandData
        val outerPoint = ShopMainFragmentV2.getApiService(fragment).getOuterPoint(data)
        dialog.bind(activity, brandData, outerPoint)
    } catch (e: Throwable) {
        if (reportErrors) {
            ErrorLogger.log(e)
        }

        val brand = fragment.brandData
        if (brand != null) {
            fragment.o2oBanner?.show()
            fragment.o2oBanner?.bind(fragment.getActivity(), brand, null)
        }
    }
}
