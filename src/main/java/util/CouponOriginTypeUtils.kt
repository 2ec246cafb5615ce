package util

/**
 * Where a coupon's serial number comes from (e.g. the shop's own system or the platform), in one
 * spelling: trimmed and lower-case, "" when there is none.
 */
object CouponOriginTypeUtils {
    @JvmStatic
    fun normalizeType(type: String?): String = type?.trim()?.lowercase().orEmpty()
}
