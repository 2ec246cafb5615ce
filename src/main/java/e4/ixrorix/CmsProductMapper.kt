package e4.ixrorix

import com.torlanix.data.model.category.CategorySalePage
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import product.SoldOutActionType
import datetime.ApiDateTime
import java.math.BigDecimal

/**
 * One product as a product card shows it: sale page id, title, pictures, prices and display flags.
 * The values after [hasSaleEndTime] are optional and default to empty. [map] builds one from a CMS
 * module's product.
 */
data class CmsProductMapper(
    val id: Int,
    val title: String,
    val imageUrls: List<String>,
    val imageUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val isSoldOut: Boolean,
    val isFavoriteEnabled: Boolean,
    val isSuggestedPriceAvailable: Boolean,
    val hasSaleEndTime: Boolean,
    val subtitle: String = "",
    val hiddenSalePageId: String = "",
    val disableType: SoldOutActionType? = null,
    val items: List<String>? = null,
    val cardEdges: Any? = null,
    val extraData: Any? = null,
    val saleInfo: Any? = null,
    val saleMessage: String? = null,
    val kind: SalePageKindDef? = null,
    val saleEndTime: ApiDateTime = ApiDateTime(0),
) {
    /**
     * A card built field by field with its sale end time given right after the flags (the
     * product page's hot sale cards).
     */
    constructor(
        id: Int,
        title: String,
        imageUrls: List<String>,
        imageUrl: String,
        price: BigDecimal,
        suggestPrice: BigDecimal,
        isSoldOut: Boolean,
        isFavoriteEnabled: Boolean,
        isSuggestedPriceAvailable: Boolean,
        hasSaleEndTime: Boolean,
        saleEndTime: ApiDateTime,
        disableType: SoldOutActionType? = null,
    ) : this(
        id, title, imageUrls, imageUrl, price, suggestPrice, isSoldOut, isFavoriteEnabled,
        isSuggestedPriceAvailable, hasSaleEndTime, "", disableType = disableType, saleEndTime = saleEndTime,
    )

    /** The card's image edge, when [cardEdges] holds one. */
    val edge: CmsProductCardEdge?
        get() = cardEdges as? CmsProductCardEdge

    /** The pictures the card's items fall back to when it has no [items]. */
    val sourceList: List<String>
        get() = imageUrls

    /** The picture a card's nearby-stock tap passes on with its id and title: [imageUrl]. */
    val label: String
        get() = imageUrl


    companion object {
        /**
         * A card for a sale page in short: its first picture, price and suggested price (zero when
         * missing); the favourite button only where [isFavoriteEnabled].
         */
        fun fromSalePageShort(salePage: SalePageShort, isFavoriteEnabled: Boolean): CmsProductMapper {
            val imageUrls = salePage.PicList?.toList() ?: emptyList()
            val price = salePage.Price ?: BigDecimal.ZERO
            val suggestPrice = salePage.SuggestPrice ?: BigDecimal.ZERO
            return CmsProductMapper(
                id = salePage.SalePageId,
                title = salePage.Title ?: "",
                imageUrls = imageUrls,
                imageUrl = imageUrls.firstOrNull() ?: "",
                price = price,
                suggestPrice = suggestPrice,
                isSoldOut = false,
                isFavoriteEnabled = isFavoriteEnabled,
                isSuggestedPriceAvailable = salePage.SuggestPrice != null && suggestPrice.compareTo(price) != 0,
                hasSaleEndTime = false,
            )
        }

        /** A card for a category list's sale page; the suggested price shows only above the price. */
        fun fromCategorySalePage(salePage: CategorySalePage): CmsProductMapper {
            val picUrl = salePage.PicUrl.orEmpty()
            val price = salePage.Price ?: BigDecimal.ZERO
            val suggestPrice = salePage.SuggestPrice ?: price
            return CmsProductMapper(
                id = salePage.SalePageId,
                title = salePage.Title.orEmpty(),
                imageUrls = listOf(picUrl),
                imageUrl = picUrl,
                price = price,
                suggestPrice = suggestPrice,
                isSoldOut = salePage.IsSoldOut,
                isFavoriteEnabled = true,
                isSuggestedPriceAvailable = suggestPrice > price,
                hasSaleEndTime = false,
            )
        }

        /**
         * The card data of a CMS product: its pictures and prices, with the card's image edge.
         * The suggested price shows only when [isSuggestedPriceAvailable].
         */
        fun map(
            data: CmsProduct,
            edge: CmsProductCardEdge,
            isSuggestedPriceAvailable: Boolean,
        ): CmsProductMapper = CmsProductMapper(
            id = data.salePageId ?: 0,
            title = data.title ?: "",
            imageUrls = data.picList,
            imageUrl = data.picList.firstOrNull() ?: "",
            price = data.price,
            suggestPrice = data.suggestPrice,
            isSoldOut = data.isSoldOut,
            isFavoriteEnabled = true,
            isSuggestedPriceAvailable = isSuggestedPriceAvailable,
            hasSaleEndTime = false,
            hiddenSalePageId = data.salePageCode ?: "",
            cardEdges = edge,
        )

        /** The same card data as [map]; the CMS small product card's name for it. */
        fun toProductCardData(
            data: CmsProduct,
            edge: CmsProductCardEdge,
            isSuggestedPriceAvailable: Boolean,
        ): CmsProductMapper = map(data, edge, isSuggestedPriceAvailable)
    }
}
