package app.product.item

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepagev2info.MajorList
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.product.data.SalePageReviewPreview
import java.math.BigDecimal

/**
 * The product header row of the product page's first screen: what the image pager, title,
 * prices, annotations, shipping text, review summary and virtual-product directions show, taken
 * from the loaded sale page when the list is built.
 */
class SalePageData(
    val salePageId: Int,
    /** The trades (buyer) list page, or null when the page does not show one. */
    val buyerListUrl: String?,
    val mainImageList: List<SalePageImage>,
    val title: String?,
    val price: BigDecimal,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val minSuggestPrice: BigDecimal?,
    val maxSuggestPrice: BigDecimal?,
    val statusDef: String?,
    val isExcludedFromECoupon: Boolean,
    val showSoldQty: Boolean,
    val soldQty: Int,
    val majorList: List<MajorList>,
    val payProfileTypeDefList: List<String>?,
    val sellingStartDate: TorlanixDate,
    val tags: ArrayList<String>?,
    /** The leading video of the first screen; [videoUrl] (the trailing one) is the fallback. */
    val youtubeUrl: String?,
    val videoUrl: String?,
    val hasPurchaseExtraThreshold: Boolean,
    val purchaseExtraThreshold: BigDecimal?,
    val hideFavorite: Boolean,
    /** The page has SKUs, so its prices are shown as a min ~ max range. */
    val hasPriceRange: Boolean,
    val showStockQty: Boolean,
    val stockQty: Int,
    val isPointsPay: Boolean,
    pointsPayPairs: List<PointsPayPairs>?,
    val isBooking: Boolean,
    val bookingAdvanceDays: Int,
    val bookingStartDate: TorlanixDate?,
    val bookingEndDate: TorlanixDate?,
    val locationId: Int,
    val skuPropertySets: List<SKUPropertySet>,
    val salePageReviewPreview: SalePageReviewPreview,
    val regularOrderProvider: RegularOrderProvider?,
) {
    /** Each points-pay way as (points, money still paid). */
    val pointsPayPairsList: List<Pair<Int, BigDecimal?>> =
        pointsPayPairs.orEmpty().map { it.pairsPoints to it.pairsPrice }

    /** 0 shows the shipping and pickup annotations of the major item. */
    var shippingDisplayType: Int = 0
}
