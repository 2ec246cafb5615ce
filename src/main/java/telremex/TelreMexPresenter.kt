package telremex

import android.content.Intent
import android.app.Activity
import app.category.navbar.CategoryNavBarEntity
import app.subcategory.ui.CategoryItem
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.category.CategorySalePageList
import com.torlanix.data.model.layout.LayoutTemplateData
import dialog.PopupDialog
import e4.ixrorix.CmsProductMapper
import filter.SalePageFilterOption
import filter.SalePageFilterState
import filter.SalePageListPresenterApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.ErrorLogger
import settings.AppSettings

/**
 * Drives a category's sale-page list ([view]): the first page brings the category's info, sort
 * order, navigation bar, promotions, sub-categories, header and first products; later pages only
 * add products until [totalCount] are held. Loads run in [scope], which the screen renews in
 * onStart (with [job]) and cancels in onStop.
 */
class TelreMexPresenter(
    val view: TelreMexContract,
    private val listType: Int,
    val categoryId: Int,
    private var orderType: SalePageOrderType?,
    private val shopId: Int?,
    private val repository: SalePageRepository,
) : SalePageListPresenterApi {

    var job: Job? = null
    var scope: CoroutineScope? = null

    /** Set by the first load, so a resumed full page does not load again. */
    var hasLoaded = false

    var filterState = SalePageFilterState()

    /** True while a page is being fetched, so scrolling starts no second fetch. */
    var isLoading = false

    val products: MutableList<CmsProductMapper> = ArrayList()
    var totalCount = 0

    private var categoryName = ""

    /** Loads the list from its first page. */
    fun loadTelreMex() {
        hasLoaded = true
        isLoading = true
        view.showProgress()
        scope?.launch { fetchTelreMex(true) }
    }

    /** Loads the list again from its first page, as after a new order or filter. */
    fun reloadTelreMex() {
        loadTelreMex()
    }

    /** [reloadTelreMex] as the order sheet calls it. */
    fun reload() = reloadTelreMex()

    /** The list's order as the order sheet sets it; the next load uses it. */
    var orderBy: SalePageOrderType?
        get() = orderType
        set(value) {
            orderType = value
        }

    /** Shows the filter button with the number of filters picked so far. */
    fun loadFilter() {
        view.updateFilterButton(true, selectedFilterCount(filterState.selectedOption))
    }

    /** Sorts the list by [order] from now on and loads it again. */
    fun setOrder(order: SalePageOrderType) {
        orderType = order
        view.setOrderType(order, true)
        reloadTelreMex()
    }

    /**
     * Fetches the first page ([refresh]) or the next one. The first page replaces the list
     * (through onHeaderLoaded); a later page is appended.
     */
    suspend fun fetchTelreMex(refresh: Boolean) {
        try {
            val startIndex = if (refresh) 0 else products.size
            val page = repository.getTelreMex(
                shopId ?: AppSettings.getShopId(),
                categoryId,
                startIndex,
                PAGE_SIZE,
                orderType,
                filterState.selectedOption,
            ) ?: return
            val pageProducts = page.SalePageList.orEmpty().map(CmsProductMapper::fromCategorySalePage)
            totalCount = page.TotalSize
            if (refresh) {
                products.clear()
                products.addAll(pageProducts)
                showCategory(page, pageProducts)
            } else {
                products.addAll(pageProducts)
                view.addProducts(pageProducts)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        } finally {
            isLoading = false
            view.hideProgress()
        }
    }

    private fun showCategory(page: CategorySalePageList, pageProducts: List<CmsProductMapper>) {
        categoryName = page.CategoryName.orEmpty()
        view.onCategoryInfo(categoryName, page.CategoryLayout.orEmpty(), page.ListType.orEmpty())
        if (orderType == null) {
            orderType = SalePageOrderType.getByOrderType(page.OrderBy) as SalePageOrderType?
        }
        view.setOrderType(orderType, true)
        val parentId = page.ParentCategoryId
        if (parentId != null) {
            view.setNavBar(
                CategoryNavBarEntity(parentId, page.ParentCategoryName, categoryId, categoryName),
                listType
            )
        } else {
            view.setNavBar(CategoryNavBarEntity(categoryId, categoryName), listType)
        }
        view.onTelreMexLoaded(page.PromotionList.orEmpty())
        val subCategories = page.SubCategoryList.orEmpty()
        if (subCategories.isNotEmpty()) {
            view.onSubCategoriesLoaded(
                subCategories.map {
                    CategoryItem(it.CategoryId, it.Name.orEmpty(), categoryId, categoryName, it.CategoryId == categoryId)
                }.toMutableList(),
                1
            )
        }
        val header = page.HeaderPicUrl?.takeIf { it.isNotEmpty() }?.let { LayoutTemplateData(picUrl = it) }
        view.onHeaderLoaded(header, pageProducts)
    }

    /** Offers the category's web page through the share sheet. */
    fun share() {
        val link = "https://" + AppSettings.getWebServerHostName() + "/SalePage/Category/" + categoryId
        val title = categoryName
        view.showShareDialog(object : PopupDialog {
            override fun show(activity: Activity?) {
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, "$title $link".trim())
                activity?.startActivity(Intent.createChooser(send, title))
            }
        })
    }

    private fun selectedFilterCount(option: SalePageFilterOption): Int {
        var count = option.payTypes.count { it.isNotEmpty() } + option.shippingTypes.count { it.isNotEmpty() }
        if (option.minPrice.isNotEmpty() || option.maxPrice.isNotEmpty()) count++
        if (!option.showSoldOut) count++
        return count
    }

    companion object {
        const val PAGE_SIZE = 50
    }
}
