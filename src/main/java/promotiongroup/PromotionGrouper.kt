package promotiongroup

import app.sidebar.SideBarCategoryItem
import com.torlanix.data.model.promotion.Promotion

/**
 * The sidebar's promotions sorted into their groups (price discount, quantity discount, free gift,
 * category discount), with the category rows the category discounts apply to. The sidebar view
 * model decides a promotion's group and adds it there.
 */
class PromotionGrouper {

    val priceDiscountPromotions = ArrayList<Promotion>()
    val quantityDiscountPromotions = ArrayList<Promotion>()
    val freeGiftPromotions = ArrayList<Promotion>()
    val categoryPromotions = ArrayList<Promotion>()

    /** The category rows of the sidebar, in menu order. */
    val categories = ArrayList<SideBarCategoryItem>()

    fun addCategory(item: SideBarCategoryItem) {
        categories.add(item)
    }

    /** Adds [promotion] to [group] (one of this grouper's lists). */
    fun addPromotion(promotion: Promotion, group: MutableList<Promotion>) {
        group.add(promotion)
    }
}
