package app.fragment

import app.promotion.type.PromotionType

/**
 * Decides which coupon kinds a coupon pick may take. [mode] 1 allows the first-download coupon
 * kind (the coupon a newly registered app user gets); other modes allow no kind. The match ignores
 * case.
 */
class CouponKindValidator(val mode: Int) {

    fun isAllowed(kind: String?): Boolean = when (mode) {
        1 -> PromotionType.fromTypeDef(kind) == PromotionType.FIRST_DOWNLOAD
        else -> false
    }
}
