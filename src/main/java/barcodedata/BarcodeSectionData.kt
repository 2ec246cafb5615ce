package barcodedata

import barcode.BarcodeImageView
import barcode.BarcodeType

/** One section of the in-store barcode card: the coupon's or the member's barcode images with title and subtitle. */
class BarcodeSectionData(
    val enabled: Boolean,
    val barcodes: List<BarcodeImageView>,
    val type: BarcodeType,
    val title: String?,
    val subtitle: String?,
)
