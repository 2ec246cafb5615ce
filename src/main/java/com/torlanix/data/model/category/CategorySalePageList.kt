package com.torlanix.data.model.category

import promotion.model.ShopCategoryPromotion
import java.math.BigDecimal

/**
 * The reply of the category sale-page list request: return code and one page of the category's
 * list (Gson reads the JSON names as written).
 */
class CategorySalePageListReturnCode(
    @JvmField val ReturnCode: String? = null,
    @JvmField val Data: CategorySalePageList? = null,
)

/**
 * One page of a category's sale pages with what the list screen shows around them: the category's
 * name, layout ("Hide" hides the list) and list type, its sort order, the parent category (for the
 * navigation bar), its sub-categories, the promotions running in it and the header picture.
 */
class CategorySalePageList(
    @JvmField val CategoryId: Int = 0,
    @JvmField val CategoryName: String? = null,
    @JvmField val CategoryLayout: String? = null,
    @JvmField val ListType: String? = null,
    @JvmField val OrderBy: String? = null,
    @JvmField val TotalSize: Int = 0,
    @JvmField val ParentCategoryId: Int? = null,
    @JvmField val ParentCategoryName: String? = null,
    @JvmField val HeaderPicUrl: String? = null,
    @JvmField val SalePageList: List<CategorySalePage>? = null,
    @JvmField val SubCategoryList: List<CategorySalePageList.SubCategory>? = null,
    @JvmField val PromotionList: List<ShopCategoryPromotion>? = null,
) {
    /** A sub-category of the listed category. */
    class SubCategory(
        @JvmField val CategoryId: Int = 0,
        @JvmField val Name: String? = null,
    )
}

/** One sale page in a category list. */
class CategorySalePage(
    @JvmField val SalePageId: Int = 0,
    @JvmField val Title: String? = null,
    @JvmField val PicUrl: String? = null,
    @JvmField val Price: BigDecimal? = null,
    @JvmField val SuggestPrice: BigDecimal? = null,
    @JvmField val IsSoldOut: Boolean = false,
)
