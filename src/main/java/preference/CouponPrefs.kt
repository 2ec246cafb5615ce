package preference

/** The coupon screens' saved values: the member's last saved position. */
interface CouponPrefs {
    val location: SavedLocation

    /** A saved position; both null when none was saved. */
    data class SavedLocation(val latitude: Double?, val longitude: Double?)
}
