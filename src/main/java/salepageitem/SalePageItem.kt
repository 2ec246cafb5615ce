package salepageitem

import com.torlanix.data.model.layout.LayoutTemplateData
import e4.ixrorix.CmsProductMapper
import listitem.PagedItem
import promotion.model.ShopCategoryPromotion

/** A row of a category's sale-page list: the promotion banner, a header banner, a product or the list's end. */
sealed class SalePageItem : PagedItem<Any> {

    /** The category's promotions ([items]) for category [title]. */
    class PromotionData(val items: List<ShopCategoryPromotion>, val title: Int?)

    class Promotion(override val data: PromotionData) : SalePageItem()

    class Header(override val data: LayoutTemplateData) : SalePageItem()

    class Product(override val data: CmsProductMapper) : SalePageItem()

    class Empty(override val data: Unit = Unit) : SalePageItem()
}
