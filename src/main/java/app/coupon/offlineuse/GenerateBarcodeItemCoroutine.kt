/*
 * Renders one item barcode string through the view model, in the zxing format named by
 * barCodeType.
 */
package app.coupon.offlineuse

import app.coupon.offlineuse.barcode.OfflineBarcodeResult
import com.google.zxing.BarcodeFormat

class GenerateBarcodeItemCoroutine(
    val viewModel: CouponOfflineUseViewModel,
    val barCode: String,
    val barCodeType: String
) {
    suspend fun run(): OfflineBarcodeResult? {
        // A barCodeType that matches no BarcodeFormat name throws here rather than returning null.
        val barcodeFormat = BarcodeFormat.valueOf(barCodeType)
        return viewModel.generateBarcodeBitmap(
            barCode,
            barcodeFormat
        )
    }
}
