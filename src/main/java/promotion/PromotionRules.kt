package promotion

import android.content.Context
import app.R

/**
 * Sorts a promotion by its condition type (what the buyer must reach: a total price or a total
 * quantity) and its discount type (what the buyer gets: a price cut, a rate cut or a free gift).
 */
object PromotionRules {

    private const val CONDITION_TOTAL_PRICE = "TotalPrice"
    private const val CONDITION_TOTAL_QTY = "TotalQty"
    private const val DISCOUNT_PRICE = "DiscountPrice"
    private const val DISCOUNT_RATE = "DiscountRate"
    private const val DISCOUNT_FREE_GIFT = "FreeGift"
    private const val CONDITION_BUNDLE = "Bundle"

    private fun isDiscount(discountType: String?) = discountType == DISCOUNT_PRICE || discountType == DISCOUNT_RATE

    /** Reach a total price, get money or a rate off. */
    @JvmStatic
    fun isPriceDiscount(conditionType: String?, discountType: String?): Boolean =
        conditionType == CONDITION_TOTAL_PRICE && isDiscount(discountType)

    /** Reach a number of pieces, get money or a rate off. */
    @JvmStatic
    fun isQuantityDiscount(conditionType: String?, discountType: String?): Boolean =
        conditionType == CONDITION_TOTAL_QTY && isDiscount(discountType)

    /** Same as [isQuantityDiscount]. */
    @JvmStatic
    fun isReachPieceDiscount(conditionType: String?, discountType: String?): Boolean =
        isQuantityDiscount(conditionType, discountType)

    /** Reach a price or a quantity, get a free gift. */
    @JvmStatic
    fun isFreeGift(conditionType: String?, discountType: String?): Boolean =
        (conditionType == CONDITION_TOTAL_PRICE || conditionType == CONDITION_TOTAL_QTY) &&
            discountType == DISCOUNT_FREE_GIFT

    /** Any other discount (no reach condition): the caller also checks that it targets a category. */
    @JvmStatic
    fun isCategoryDiscount(conditionType: String?, discountType: String?): Boolean =
        conditionType != CONDITION_TOTAL_PRICE && conditionType != CONDITION_TOTAL_QTY && isDiscount(discountType)

    // The product page's names for the same checks, on a promotion's type and discount type names.

    /** A discount with no reach condition (and not a bundle). */
    @JvmStatic
    fun isDiscountPromotion(typeDef: String?, discountTypeDef: String?): Boolean =
        typeDef != CONDITION_BUNDLE && isCategoryDiscount(typeDef, discountTypeDef)

    /** Same as [isQuantityDiscount]. */
    @JvmStatic
    fun isReachQtyPromotion(typeDef: String?, discountTypeDef: String?): Boolean = isQuantityDiscount(typeDef, discountTypeDef)

    /** Same as [isPriceDiscount]. */
    @JvmStatic
    fun isReachPricePromotion(typeDef: String?, discountTypeDef: String?): Boolean = isPriceDiscount(typeDef, discountTypeDef)

    /** Same as [isFreeGift]. */
    @JvmStatic
    fun isFreeGiftPromotion(typeDef: String?, discountTypeDef: String?): Boolean = isFreeGift(typeDef, discountTypeDef)

    /** Buy the bundle, whatever it gives. */
    @JvmStatic
    fun isBundlePromotion(typeDef: String?, discountTypeDef: String?): Boolean = typeDef == CONDITION_BUNDLE

    /** The member card's name as a promotion tag shows it; a card without a name shows as "loyalty". */
    @JvmStatic
    fun formatMemberCardName(context: Context, cardName: String?): String =
        cardName?.trim()?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.loyalty)
}
