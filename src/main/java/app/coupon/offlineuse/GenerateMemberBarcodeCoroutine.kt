/*
 * Produces the member barcode bitmap for an offline coupon. It returns null when there is no
 * member barcode, or when its code or type name is null or empty.
 */
package app.coupon.offlineuse

import app.coupon.offlineuse.barcode.OfflineBarcodeResult
import com.google.zxing.BarcodeFormat
import com.torlanix.module.coupon.model.CouponOffline

class GenerateMemberBarcodeCoroutine(
    val offline: CouponOffline,
    val viewModel: CouponOfflineUseViewModel
) {
    suspend fun run(): OfflineBarcodeResult? {
        val member = offline.memberBarCode ?: return null
        val barCode = member.BarCode
        if (barCode.isNullOrEmpty()) return null
        val barcodeType = member.BarCodeTypeDef
        if (barcodeType.isNullOrEmpty()) return null
        // A non-empty type string that matches no BarcodeFormat name throws instead of returning
        // null.
        val barcodeFormat = BarcodeFormat.valueOf(barcodeType)
        return viewModel.generateBarcodeBitmap(
            barCode,
            barcodeFormat
        )
    }
}
