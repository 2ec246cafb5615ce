package app.coupon.offlineuse.barcode

/**
 * The barcodes the in-store use screen shows: enabled while the device is online, the coupon's
 * barcodes in code order, the member's barcode (null when none), and as title and subtitle the
 * name and outer code of the store the coupon was used at (null when not used yet).
 */
class OfflineBarcodeInfo(
    val enabled: Boolean,
    val couponBarcodes: List<OfflineBarcodeResult>,
    val memberBarcode: OfflineBarcodeResult?,
    val title: String?,
    val subtitle: String?,
)
