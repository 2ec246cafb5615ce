package promotiongroup

import app.sidebar.BadgeType
import app.sidebar.SideBarCategoryItem
import com.torlanix.data.model.promotion.Promotion

/**
 * Collects the shop's running promotions by kind and marks the sidebar's category rows with the
 * matching badge: "Promotion" when a discount runs, "FreeGift" for a free-gift promotion, both
 * when both run, none otherwise. Categories and promotions may arrive in either order.
 */
class PromotionGrouper {

    val priceDiscountPromotions: MutableList<Promotion> = ArrayList()
    val quantityDiscountPromotions: MutableList<Promotion> = ArrayList()
    val freeGiftPromotions: MutableList<Promotion> = ArrayList()
    val categoryPromotions: MutableList<Promotion> = ArrayList()

    private val categories: MutableList<SideBarCategoryItem> = ArrayList()

    fun addCategory(item: SideBarCategoryItem) {
        categories.add(item)
        item.badge = badge().name
    }

    /** Adds [promotion] to [group] (one of this grouper's lists) and updates the category badges. */
    fun addPromotion(promotion: Promotion, group: MutableList<Promotion>) {
        group.add(promotion)
        val badge = badge().name
        categories.forEach { it.badge = badge }
    }

    private fun badge(): BadgeType {
        val hasDiscount = priceDiscountPromotions.isNotEmpty() ||
            quantityDiscountPromotions.isNotEmpty() ||
            categoryPromotions.isNotEmpty()
        val hasFreeGift = freeGiftPromotions.isNotEmpty()
        return when {
            hasDiscount && hasFreeGift -> BadgeType.PromotionAndFreeGift
            hasDiscount -> BadgeType.Promotion
            hasFreeGift -> BadgeType.FreeGift
            else -> BadgeType.None
        }
    }
}
