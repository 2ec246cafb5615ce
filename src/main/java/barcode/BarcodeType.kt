package barcode

/** Whose barcode a section of the in-store barcode card shows. */
enum class BarcodeType {
    Coupon,
    Member,
}
