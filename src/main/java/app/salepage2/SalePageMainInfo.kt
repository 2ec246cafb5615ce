/*
 * Builds one immutable view of a sale page by reading two GraphQL query results: a main-info
 * result and an extra-info result. The constructor copies scalar fields as they are, turns numeric
 * price values into BigDecimal, and wraps each nested item in its own class, dropping null list
 * elements. The object keeps no link to either query object once it is built. equals and hashCode
 * compare and hash the same fields in the same order, so instances can serve as map keys or be
 * checked for changes. toString lists every field for logging.
 */
package app.salepage2

import datetime.ApiDateTime
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

/**
 * Both parameters are read only while the property initialisers run, because neither is declared
 * with val. Each property takes its value once, so the instance never changes after construction.
 */
class SalePageMainInfo(
    bffMainInfo: Android_salePageQuery.MainInfo,
    bffExtraMainInfo: Android_salePage_extraQuery.MainInfo
) {
    val id: Int? = bffMainInfo.id
    val shopId: Int? = bffMainInfo.shopId
    val shopName: String? = bffMainInfo.shopName
    val shopCategoryId: Int? = bffMainInfo.shopCategoryId
    val categoryName: String? = bffMainInfo.categoryName
    val title: String? = bffMainInfo.title
    val shortDescription: String? = bffMainInfo.shortDescription
    val subDescript: String? = bffMainInfo.subDescript
    /**
     * A null price stays null. A non-null value is printed with toString and then parsed, so its
     * BigDecimal keeps the scale of that text: a value that prints as "199.00" gives scale 2. Text
     * that BigDecimal cannot parse throws NumberFormatException, and the constructor fails with
     * it. The five price fields below follow the same rule.
     */
    val suggestPrice: BigDecimal? = bffMainInfo.suggestPrice?.toString()?.let { BigDecimal(it) }
    val price: BigDecimal? = bffMainInfo.price?.toString()?.let { BigDecimal(it) }
    val minSuggestPrice: BigDecimal? = bffMainInfo.minSuggestPrice?.toString()?.let { BigDecimal(it) }
    val minPrice: BigDecimal? = bffMainInfo.minPrice?.toString()?.let { BigDecimal(it) }
    val maxSuggestPrice: BigDecimal? = bffMainInfo.maxSuggestPrice?.toString()?.let { BigDecimal(it) }
    val maxPrice: BigDecimal? = bffMainInfo.maxPrice?.toString()?.let { BigDecimal(it) }
    /**
     * Kept as the ApiDateTime from the query, with no conversion, unlike the price fields.
     */
    val sellingStartDateTime: ApiDateTime? = bffMainInfo.sellingStartDateTime
    /**
     * mapNotNull together with the inner let wraps each non-null element and drops null ones. For
     * example, [a, null, b] gives a list of two SalePageImage2 items. A null source list stays
     * null rather than becoming empty. The other wrapped lists in this class follow the same
     * pattern.
     */
    val imageList = bffMainInfo.imageList?.mapNotNull {
        it?.let { SalePageImage2(it) }
    }
    /**
     * A single nested object is wrapped only when present; otherwise the property is null.
     */
    val mainImageVideo = bffMainInfo.mainImageVideo?.let {
        MainImageVideoInfo(it)
    }
    val hasSKU = bffMainInfo.hasSKU
    val statusDef = bffMainInfo.statusDef
    val skuPropertySetList = bffMainInfo.skuPropertySetList?.mapNotNull {
        it?.let { SkuPropertySet(it) }
    }
    val pointsPayPairsList = bffMainInfo.pointsPayPairsList?.mapNotNull {
        it?.let { PointsPayPair(it) }
    }
    val isShareToBuy = bffMainInfo.isShareToBuy
    val majorList = bffMainInfo.majorList?.mapNotNull {
        it?.let { MajorListInfo(it) }
    }
    val salePageGiftList = bffMainInfo.salePageGiftList?.mapNotNull {
        it?.let { SalePageGift2(it) }
    }
    /**
     * A null source becomes an empty list, so this property is never null. That is why hashCode
     * can call hashCode on it directly. As a result, a null list and an empty list from the query
     * give equal instances here.
     */
    val payProfileTypeDefList = bffMainInfo.payProfileTypeDefList?.let { it.toList() } ?: emptyList()
    val payProfileTypeList = bffMainInfo.payProfileTypeList?.mapNotNull {
        it?.let { PayProfileType2(it) }
    }
    val shippingTypeList = bffMainInfo.shippingTypeList?.mapNotNull {
        it?.let { ShippingType(it) }
    }
    /**
     * From this property on, values come from the extra-info query, except for soldOutActionType
     * at the end.
     */
    val installmentList = bffExtraMainInfo.installmentList?.mapNotNull {
        it?.let { InstallmentInfo(it) }
    }
    val isShowSoldQty = bffExtraMainInfo.isShowSoldQty
    val soldQty = bffExtraMainInfo.soldQty
    val isShowStockQty = bffExtraMainInfo.isShowStockQty
    val isShowTelriNexList = bffExtraMainInfo.isShowTelriNexList
    val telriNexListUri = bffExtraMainInfo.telriNexListUri?.let {
        TelriNexListUri(it)
    }
    val isDisplayExcludeECouponDiscount = bffExtraMainInfo.isDisplayExcludeECouponDiscount
    val freeShippingTypeTag = bffExtraMainInfo.freeShippingTypeTag?.let {
        FreeShippingTypeTagInfo(it)
    }
    /**
     * Read from the V2 threshold field and parsed the same way as the main prices: null stays
     * null, and text that cannot be parsed throws.
     */
    val purchaseExtraAmountThreshold = bffExtraMainInfo.purchaseExtraAmountThresholdV2?.toString()?.let { BigDecimal(it) }
    val isPurchaseExtra = bffExtraMainInfo.isPurchaseExtra
    val salePageKindDef = bffExtraMainInfo.salePageKindDef
    val canOverseaShipping = bffExtraMainInfo.canOverseaShipping
    val isAPPOnlyPromotion = bffExtraMainInfo.isAPPOnlyPromotion
    val isEnableBookingPickupDate = bffExtraMainInfo.isEnableBookingPickupDate
    val prepareDays = bffExtraMainInfo.prepareDays
    val availablePickupStartDateTime = bffExtraMainInfo.availablePickupStartDateTime
    val availablePickupEndDateTime = bffExtraMainInfo.availablePickupEndDateTime
    /**
     * Null coupon entries are dropped. A null coupon list stays null, which is different from an
     * empty list when instances are compared.
     */
    val eCoupons = bffExtraMainInfo.eCoupons?.mapNotNull {
        it?.let { ECouponInfo(it) }
    }
    val promotions = bffExtraMainInfo.promotions?.mapNotNull {
        it?.let { Promotion2(it) }
    }
    val locationId = bffExtraMainInfo.locationId
    val serviceType = bffExtraMainInfo.serviceType
    /**
     * Read from the main-info query, even though it is declared after the extra-info fields.
     */
    val soldOutActionType = bffMainInfo.soldOutActionType

    /**
     * Compares every property in declaration order and returns false at the first difference. The
     * check is by value, through each type's own equals, not by reference. The `other !is
     * SalePageMainInfo` test also rejects null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SalePageMainInfo) return false

        if (id != other.id) return false
        if (shopId != other.shopId) return false
        if (shopName != other.shopName) return false
        if (shopCategoryId != other.shopCategoryId) return false
        if (categoryName != other.categoryName) return false
        if (title != other.title) return false
        if (shortDescription != other.shortDescription) return false
        if (subDescript != other.subDescript) return false
        // BigDecimal equals takes scale into account, so prices parsed from "10.0" and "10.00"
        // count as different. Two instances built from values that print differently are therefore
        // unequal, even when the amounts are the same.
        if (suggestPrice != other.suggestPrice) return false
        if (this.price != other.price) return false
        if (minSuggestPrice != other.minSuggestPrice) return false
        if (minPrice != other.minPrice) return false
        if (maxSuggestPrice != other.maxSuggestPrice) return false
        if (maxPrice != other.maxPrice) return false
        if (sellingStartDateTime != other.sellingStartDateTime) return false
        // List equality compares elements in order through the wrapper classes' equals. A null
        // list never equals an empty one, because mapNotNull keeps null sources as null.
        if (imageList != other.imageList) return false
        if (mainImageVideo != other.mainImageVideo) return false
        if (hasSKU != other.hasSKU) return false
        if (statusDef != other.statusDef) return false
        if (skuPropertySetList != other.skuPropertySetList) return false
        if (pointsPayPairsList != other.pointsPayPairsList) return false
        if (isShareToBuy != other.isShareToBuy) return false
        if (majorList != other.majorList) return false
        if (salePageGiftList != other.salePageGiftList) return false
        // Both sides here are non-null lists, so null sources on either side compare as equal
        // empty lists.
        if (payProfileTypeDefList != other.payProfileTypeDefList) return false
        if (payProfileTypeList != other.payProfileTypeList) return false
        if (shippingTypeList != other.shippingTypeList) return false
        if (installmentList != other.installmentList) return false
        if (isShowSoldQty != other.isShowSoldQty) return false
        if (soldQty != other.soldQty) return false
        if (isShowStockQty != other.isShowStockQty) return false
        if (isShowTelriNexList != other.isShowTelriNexList) return false
        if (telriNexListUri != other.telriNexListUri) return false
        if (isDisplayExcludeECouponDiscount != other.isDisplayExcludeECouponDiscount) return false
        if (freeShippingTypeTag != other.freeShippingTypeTag) return false
        if (purchaseExtraAmountThreshold != other.purchaseExtraAmountThreshold) return false
        if (isPurchaseExtra != other.isPurchaseExtra) return false
        if (salePageKindDef != other.salePageKindDef) return false
        if (canOverseaShipping != other.canOverseaShipping) return false
        if (isAPPOnlyPromotion != other.isAPPOnlyPromotion) return false
        if (isEnableBookingPickupDate != other.isEnableBookingPickupDate) return false
        if (prepareDays != other.prepareDays) return false
        if (availablePickupStartDateTime != other.availablePickupStartDateTime) return false
        if (availablePickupEndDateTime != other.availablePickupEndDateTime) return false
        if (eCoupons != other.eCoupons) return false
        if (promotions != other.promotions) return false
        if (locationId != other.locationId) return false
        if (serviceType != other.serviceType) return false
        if (soldOutActionType != other.soldOutActionType) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same fields that equals checks, so equal
     * instances get equal hashes. A null field adds 0. For example, with id = 1 and shopId = 2,
     * the result after the second step is 31 * 1 + 2 = 33. Int overflow in later steps simply
     * wraps around.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (shopId?.hashCode() ?: 0)
        result = 31 * result + (shopName?.hashCode() ?: 0)
        result = 31 * result + (shopCategoryId?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (subDescript?.hashCode() ?: 0)
        // BigDecimal hashCode also depends on scale, which matches the scale-sensitive equals
        // above.
        result = 31 * result + (suggestPrice?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (minSuggestPrice?.hashCode() ?: 0)
        result = 31 * result + (minPrice?.hashCode() ?: 0)
        result = 31 * result + (maxSuggestPrice?.hashCode() ?: 0)
        result = 31 * result + (maxPrice?.hashCode() ?: 0)
        result = 31 * result + (sellingStartDateTime?.hashCode() ?: 0)
        result = 31 * result + (imageList?.hashCode() ?: 0)
        result = 31 * result + (mainImageVideo?.hashCode() ?: 0)
        result = 31 * result + (hasSKU?.hashCode() ?: 0)
        result = 31 * result + (statusDef?.hashCode() ?: 0)
        result = 31 * result + (skuPropertySetList?.hashCode() ?: 0)
        result = 31 * result + (pointsPayPairsList?.hashCode() ?: 0)
        result = 31 * result + (isShareToBuy?.hashCode() ?: 0)
        result = 31 * result + (majorList?.hashCode() ?: 0)
        result = 31 * result + (salePageGiftList?.hashCode() ?: 0)
        // No null fallback is needed, because this property is always a list.
        result = 31 * result + payProfileTypeDefList.hashCode()
        result = 31 * result + (payProfileTypeList?.hashCode() ?: 0)
        result = 31 * result + (shippingTypeList?.hashCode() ?: 0)
        result = 31 * result + (installmentList?.hashCode() ?: 0)
        result = 31 * result + (isShowSoldQty?.hashCode() ?: 0)
        result = 31 * result + (soldQty?.hashCode() ?: 0)
        result = 31 * result + (isShowStockQty?.hashCode() ?: 0)
        result = 31 * result + (isShowTelriNexList?.hashCode() ?: 0)
        result = 31 * result + (telriNexListUri?.hashCode() ?: 0)
        result = 31 * result + (isDisplayExcludeECouponDiscount?.hashCode() ?: 0)
        result = 31 * result + (freeShippingTypeTag?.hashCode() ?: 0)
        // Hashed the same way as the other prices, so it agrees with the scale-sensitive
        // comparison in equals.
        result = 31 * result + (purchaseExtraAmountThreshold?.hashCode() ?: 0)
        result = 31 * result + (isPurchaseExtra?.hashCode() ?: 0)
        result = 31 * result + (salePageKindDef?.hashCode() ?: 0)
        result = 31 * result + (canOverseaShipping?.hashCode() ?: 0)
        result = 31 * result + (isAPPOnlyPromotion?.hashCode() ?: 0)
        result = 31 * result + (isEnableBookingPickupDate?.hashCode() ?: 0)
        result = 31 * result + (prepareDays?.hashCode() ?: 0)
        result = 31 * result + (availablePickupStartDateTime?.hashCode() ?: 0)
        result = 31 * result + (availablePickupEndDateTime?.hashCode() ?: 0)
        result = 31 * result + (eCoupons?.hashCode() ?: 0)
        result = 31 * result + (promotions?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (soldOutActionType?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds one string by concatenating segments. Nested values and lists show through their own
     * toString, and null fields print as "null". Coupons and promotions are printed under the
     * labels eCoupon and promotion.
     */
    override fun toString(): String {
        return "SalePageMainInfoResponse(id=$id, shopId=$shopId, shopName=$shopName, shopCategoryId=$shopCategoryId" +
                ", categoryName=$categoryName, title=$title, shortDescription=$shortDescription, subDescript=$subDescript" +
                ", suggestPrice=$suggestPrice, price=${this.price}, minSuggestPrice=$minSuggestPrice" +
                ", minPrice=$minPrice, maxSuggestPrice=$maxSuggestPrice, maxPrice=$maxPrice" +
                ", sellingStartDateTime=$sellingStartDateTime, imageList=$imageList, mainImageVideo=$mainImageVideo" +
                ", hasSKU=$hasSKU, statusDef=$statusDef, skuPropertySetList=$skuPropertySetList" +
                ", pointsPayPairsList=$pointsPayPairsList, isShareToBuy=$isShareToBuy, majorList=$majorList" +
                ", salePageGiftList=$salePageGiftList, payProfileTypeDefList=$payProfileTypeDefList" +
                ", payProfileTypeList=$payProfileTypeList, shippingTypeList=$shippingTypeList" +
                ", installmentList=$installmentList, isShowSoldQty=$isShowSoldQty, soldQty=$soldQty" +
                ", isShowStockQty=$isShowStockQty, isShowTelriNexList=$isShowTelriNexList" +
                ", telriNexListUri=$telriNexListUri, isDisplayExcludeECouponDiscount" +
                "=$isDisplayExcludeECouponDiscount, freeShippingTypeTag=$freeShippingTypeTag" +
                ", purchaseExtraAmountThreshold=$purchaseExtraAmountThreshold, isPurchaseExtra=$isPurchaseExtra" +
                ", salePageKindDef=$salePageKindDef, canOverseaShipping=$canOverseaShipping" +
                ", isAPPOnlyPromotion=$isAPPOnlyPromotion, isEnableBookingPickupDate=$isEnableBookingPickupDate" +
                ", prepareDays=$prepareDays, availablePickupStartDateTime=$availablePickupStartDateTime" +
                ", availablePickupEndDateTime=$availablePickupEndDateTime, eCoupon=$eCoupons, promotion=$promotions" +
                ", locationId=$locationId" +
                ", serviceType=$serviceType, soldOutActionType=$soldOutActionType" +
                ")"
    }
}
