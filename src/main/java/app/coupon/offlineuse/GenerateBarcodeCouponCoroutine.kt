/*
 * Renders one coupon code as a barcode bitmap through the view model, in the format named by
 * barCodeType.
 */
package app.coupon.offlineuse

import app.coupon.offlineuse.barcode.OfflineBarcodeResult
import com.google.zxing.BarcodeFormat

class GenerateBarcodeCouponCoroutine(
    val viewModel: CouponOfflineUseViewModel,
    val coupon: String,
    val barCodeType: String
) {
    suspend fun run(): OfflineBarcodeResult? {
        // valueOf needs an exact BarcodeFormat constant name; any other string throws
        // IllegalArgumentException.
        val barcodeFormat = BarcodeFormat.valueOf(barCodeType)
        return viewModel.generateBarcodeBitmap(
            coupon,
            barcodeFormat
        )
    }
}
