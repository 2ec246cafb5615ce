package coupon

/** What the coupon's in-store use needs of the member's session: the member's token. */
interface CouponService {
    /** The signed-in member's token; null while no member is signed in. */
    fun getToken(): String?
}
