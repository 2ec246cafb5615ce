/*
 * Called from Data's SalePageMainInfo constructor on a fresh Data, fill writes the fields in one
 * pass and reads nothing back from Data, so the result depends only on the info given. Source
 * lists are mapped into new lists of the model classes the page screens use, keeping the source
 * order. A few nullable values are copied with no fallback and can stay null.
 */
package com.torlanix.data.model.salepagev2info

import app.salepage2.SalePageMainInfo
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponShopECoupon
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageShippingType
import datetime.ApiDateTime
import java.math.BigDecimal

/**
 * Copies the merged main and extra sale-page query info ([SalePageMainInfo]) into the [Data] the
 * page screens read. A missing value leaves the field at its default; dates become
 * [TorlanixDate]s carrying the epoch milliseconds.
 */
object MainInfoFiller {

    @JvmStatic
    fun fill(data: Data, info: SalePageMainInfo) {
        // Absent ids and counts become 0, so a page whose id is missing reads back as id 0.
        data.id = info.id ?: 0
        data.title = info.title ?: ""
        data.shortDescription = info.shortDescription ?: ""
        data.subDescript = info.subDescript ?: ""
        data.shopCategoryId = info.shopCategoryId ?: 0
        data.shopCategoryText = info.categoryName ?: ""
        data.price = info.price ?: BigDecimal.ZERO
        data.suggestPrice = info.suggestPrice ?: BigDecimal.ZERO
        data.minPrice = info.minPrice ?: BigDecimal.ZERO
        data.maxPrice = info.maxPrice ?: BigDecimal.ZERO
        data.minSuggestPrice = info.minSuggestPrice ?: BigDecimal.ZERO
        data.maxSuggestPrice = info.maxSuggestPrice ?: BigDecimal.ZERO
        data.statusDef = info.statusDef ?: ""
        data.salePageKindDef = info.salePageKindDef ?: ""
        data.soldOutActionType = info.soldOutActionType ?: ""
        // serviceType has no fallback, so a missing value leaves Data.serviceType null and
        // SalePageWrapper.getServiceTye returns null.
        data.serviceType = info.serviceType
        data.hasSKU = info.hasSKU ?: false
        data.isShareToBuy = info.isShareToBuy ?: false
        // The query has no points-pay flag: a page with points-pay pairs is a points-pay product.
        data.isPointsPayProduct = !info.pointsPayPairsList.isNullOrEmpty()
        data.isAPPOnlyPromotion = info.isAPPOnlyPromotion ?: false
        data.isPurchaseExtra = info.isPurchaseExtra ?: false
        data.purchaseExtraAmountThreshold = info.purchaseExtraAmountThreshold
        data.canOverseaShipping = info.canOverseaShipping ?: false
        data.isShowTelriNexList = info.isShowTelriNexList ?: false
        // Only the url of the list link is kept; a missing link or a missing url gives an empty
        // string.
        data.telriNexListUri = info.telriNexListUri?.url ?: ""
        data.isDisplayExcludeECouponDiscount = info.isDisplayExcludeECouponDiscount ?: false
        data.isShowSoldQty = info.isShowSoldQty ?: false
        data.soldQty = info.soldQty ?: 0
        data.isShowStockQty = info.isShowStockQty ?: false
        data.isEnableBookingPickupDate = info.isEnableBookingPickupDate ?: false
        data.prepareDays = info.prepareDays ?: 0
        // Start and end go through date separately, so one can be set while the other is null.
        data.availablePickupStartDateTime = date(info.availablePickupStartDateTime)
        data.availablePickupEndDateTime = date(info.availablePickupEndDateTime)
        data.locationId = info.locationId ?: 0
        data.sellingStartDateTime = date(info.sellingStartDateTime)
        data.freeShippingTag = info.freeShippingTypeTag?.bestFreeShippingTypeTag
        data.firstScreenLeadingYoutubeURL = info.mainImageVideo?.videoUrl

        // An image with no SKUPropertyNameSet gets an empty string there, which makes
        // SalePageWrapper.getMainImageList count it as a main picture.
        data.imageList = info.imageList.orEmpty().map {
            SalePageImage().apply {
                PicUrl = it.picUrl ?: ""
                SKUPropertyNameSet = it.skuPropertyNameSet ?: ""
            }
        }
        data.skuPropertySetList = info.skuPropertySetList.orEmpty().map {
            SKUPropertySet().apply {
                SaleProductSKUId = (it.saleProductSKUId ?: 0).toLong()
                PropertyNameSet = it.propertyNameSet ?: ""
                Price = it.price ?: BigDecimal.ZERO
                SuggestPrice = it.suggestPrice ?: BigDecimal.ZERO
                SellingQty = it.sellingQty ?: 0
                OnceQty = it.onceQty ?: 0
                StockQty = it.stockQty ?: 0
                IsShow = it.isShow ?: false
            }
        }
        // Major items keep their source order, and RegularSalePageChecker and
        // SalePageWrapper.getProductType read only the first one.
        data.majorList = info.majorList.orEmpty().map { major ->
            MajorList().apply {
                ShippingTypeDef = major.shippingTypeDef ?: 0
                ShippingDate = date(major.shippingDate)
                ShippingEndDate = date(major.shippingEndDate)
                // ShippingWaitingDays, OrderFrequencySelectionDesc, ProductTypeDef and
                // VirtualProductDisplayTypeDef have no fallback and may be null; a null
                // ProductTypeDef makes ProductTypeDef.from return null.
                ShippingWaitingDays = major.shippingWaitingDays
                OrderFrequencySelectionDesc = major.orderFrequencySelectionDesc
                PickupPeriodDays = major.pickupPeriodDays ?: 0
                ProductTypeDef = major.productTypeDef
                VirtualProductDisplayTypeDef = major.virtualProductDisplayTypeDef
                SKUList = major.skuList.orEmpty().map { sku ->
                    MajorList.Sku().apply {
                        Title = sku.title
                        PropertyList = sku.propertyList.orEmpty().map { p ->
                            MajorList.Property().apply {
                                Name = p.name ?: ""
                                PropertyNameSet = p.propertyNameSet ?: ""
                            }
                        }
                    }
                }
            }
        }
        data.pointsPayPairs = info.pointsPayPairsList.orEmpty().map {
            PointsPayPairs(it.pointsPayId ?: 0, it.pairsPoints ?: 0, it.pairsPrice)
        }
        data.promotions = info.promotions.orEmpty().map {
            // Promotion's dates are non-null, so a missing date becomes a default TorlanixDate.
            // Type names match case-sensitively and anything else becomes Unknown, e.g. "TotalQty"
            // maps to TotalQty but "totalqty" to Unknown. promotionTargetMemberTierList is not
            // passed, so it stays empty.
            Promotion(
                date(it.startDateTime) ?: TorlanixDate(),
                date(it.endDateTime) ?: TorlanixDate(),
                it.isPromotionEngine ?: false,
                it.targetRegionTypeDef,
                PromotionConditionTypeDef.from(it.typeDef),
                PromotionDiscountTypeDef.from(it.discountTypeDef),
                id = it.id ?: 0,
                name = it.name
            )
        }
        data.gifts = info.salePageGiftList.orEmpty().map {
            SalePageGift().apply { Id = (it.id ?: 0).toLong(); Title = it.title }
        }
        // The query gives the coupons flat; they all belong to this shop, so they form one group.
        val coupons = info.eCoupons.orEmpty()
        // With no coupons the list is empty rather than holding one empty group; e.g. three
        // coupons give a list of one group with three ECouponDetail entries.
        data.eCoupons = if (coupons.isEmpty()) ArrayList() else listOf(ECouponShopECoupon().apply {
            ECouponList = coupons.map {
                ECouponDetail().apply {
                    Id = it.eCouponId ?: 0
                    TypeDef = it.typeDef
                    DiscountTypeDef = it.discountTypeDef
                    StartDateTime = date(it.startDateTime)
                    EndDateTime = date(it.endDateTime)
                    TicketDisplayText = it.eCouponWording
                }
            }
        })
        // This list is read without orEmpty, so the query type holds it as a non-null list; only
        // its null entries are dropped.
        data.payProfileTypeDefList = info.payProfileTypeDefList.filterNotNull()
        data.payProfileTypeList = info.payProfileTypeList.orEmpty().map {
            // Only def, description and declaration come from the query; displayString and
            // limitedBanks stay null.
            PayProfileType(it.payProfileTypeDef, it.description, it.declaration)
        }
        data.shippingTypeList = info.shippingTypeList.orEmpty().map {
            SalePageShippingType().apply {
                Id = it.id ?: 0
                DisplayString = it.displayString ?: ""
                ShippingProfileTypeDef = it.shippingProfileTypeDef ?: ""
                FeeTypeDef = it.feeTypeDef ?: ""
            }
        }
        data.installmentList = info.installmentList.orEmpty().map {
            // orEmpty hands over the query's own bank list, or an empty list when it is missing,
            // and hasInterest defaults to false.
            Installment(it.displayName, it.bankList.orEmpty(), it.hasInterest ?: false)
        }
    }

    /**
     * The epoch milliseconds go in as a decimal string in TorlanixDate's second argument, with
     * null for the other two. A null ApiDateTime returns null, which is why the promotion mapping
     * supplies its own default.
     */
    private fun date(dateTime: ApiDateTime?): TorlanixDate? =
        dateTime?.let { TorlanixDate(null, it.getTimeMillis().toString(), null) }
}
