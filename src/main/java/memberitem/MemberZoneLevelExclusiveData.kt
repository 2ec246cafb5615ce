package memberitem

import com.torlanix.data.model.promotion.discount.PromotionDiscount

/**
 * The member zone row listing the promotion reserved for the member's level (VIPs only).
 */
class MemberZoneLevelExclusiveData {
    var promotion: PromotionDiscount? = null
}
