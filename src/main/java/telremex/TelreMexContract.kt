package telremex

import app.category.navbar.CategoryNavBarEntity
import app.subcategory.ui.CategoryItem
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_nununiDataQuery
import dialog.PopupDialog
import e4.ixrorix.CmsProductMapper
import promotion.model.ShopCategoryPromotion

/**
 * The category sale-page list as its presenter drives it: category info, tags, sort order,
 * navigation bar, promotions, sub-categories, header and products as they load, plus progress,
 * the filter button and the filter search event.
 */
interface TelreMexContract {

    fun onCategoryInfo(categoryName: String, categoryLayout: String, listType: String)

    fun setTags(awooTags: List<Android_nununiDataQuery.Tag>)

    fun setOrderType(orderTypeRuleNode: SalePageOrderType?, shouldShowOrderBy: Boolean)

    fun setNavBar(categoryNavBarEntity: CategoryNavBarEntity, displayGoToBtn: Int)

    fun onTelreMexLoaded(categoryList: List<ShopCategoryPromotion>)

    fun onSubCategoriesLoaded(list: MutableList<CategoryItem>, expandLines: Int)

    fun onHeaderLoaded(headerData: LayoutTemplateData?, headerProductList: List<CmsProductMapper>)

    fun addProducts(productList: List<CmsProductMapper>)

    fun showProgress()

    fun hideProgress()

    fun showShareDialog(shareDialog: PopupDialog)

    fun updateFilterButton(visibility: Boolean, max: Int)

    fun sendSearchEvent(
        keyword: String,
        categories: String,
        minPrice: Double?,
        maxPrice: Double?,
        sortType: String
    )
}
