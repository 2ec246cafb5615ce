/*
 * Builds the barcode data for an offline coupon. It starts the member barcode and one job per item
 * or coupon code, all concurrently in the given scope. It then waits for all of them and publishes
 * one OfflineBarcodeInfo to the view model's barcodeLiveData.
 */
package app.coupon.offlineuse

import app.coupon.offlineuse.CouponOfflineUseViewModel.OfflineCouponInput
import app.coupon.offlineuse.barcode.OfflineBarcodeInfo
import app.coupon.offlineuse.barcode.OfflineBarcodeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class GenerateBarcodeContinuation(
    val params: OfflineCouponInput,
    val scope: CoroutineScope,
    val viewModel: CouponOfflineUseViewModel
) {
    suspend fun run() {
        val coupon = params.coupon
        // Started first, so the member barcode is generated while the item or coupon jobs are
        // still being set up.
        val memberResult = scope.async { GenerateMemberBarcodeCoroutine(coupon, viewModel).run() }
        val itemsResult = mutableListOf<Deferred<OfflineBarcodeResult?>>()
        val barCodeType = coupon.barCodeType
        if (coupon.isMultiBarCode) {
            // One barcode per non-blank item code
            for (item in listOfNotNull(coupon.barCode1, coupon.barCode2, coupon.barCode3)) {
                if (item.isNotBlank()) {
                    itemsResult.add(scope.async {
                        GenerateBarcodeItemCoroutine(viewModel, item, barCodeType).run()
                    })
                }
            }
        } else {
            // A null or empty coupon code adds no job, so the published list can be empty.
            coupon.couponCode.takeUnless { it.isNullOrEmpty() }?.let {
                itemsResult.add(scope.async {
                    GenerateBarcodeCouponCoroutine(viewModel, it, barCodeType).run()
                })
            }
        }

        // Sets the value only after every job finishes. Null results are dropped, so with three
        // item codes where one yields null, the list holds two.
        viewModel.barcodeLiveData.value = OfflineBarcodeInfo(
            viewModel.connectivity.isOnline(),
            itemsResult.awaitAll().filterNotNull(),
            memberResult.await(),
            params.location?.name,
            params.location?.outerLocationCode
        )
    }
}
