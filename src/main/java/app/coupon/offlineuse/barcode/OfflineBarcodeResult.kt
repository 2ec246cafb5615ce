package app.coupon.offlineuse.barcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat

/** One generated barcode of the in-store use screen: its image, the code it encodes and its format. */
class OfflineBarcodeResult(
    val bitmap: Bitmap,
    val code: String,
    val format: BarcodeFormat,
)
