package app.category.telremex

import app.bff.BffFeatureManager
import app.category.filter.FilterState
import app.category.filter.TelreMexContract
import app.category.navbar.CategoryNavBarEntity
import app.config.CmsConfig
import app.filter.isFilterSelected
import app.filter.toServiceFilterItems
import app.filter.toTagFilterItems
import logging.ErrorLogger
import app.salepage.model.ProductCardAttribute
import app.subcategory.ui.CategoryItem
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.layout.LayoutTemplateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import e4.ixrorix.CmsProductMapper

/**
 * Presenter for the TelreMexContract: each load method launches work in scope, collects flows from
 * mRepo and passes the results to view. While scope is null, every scope?.launch is skipped and
 * nothing loads.
 */
class TelreMexPresenter(
    val view: TraceListAdapter,
    private val parentId: Int,
    private val categoryId: Int,
    private var category: SalePageOrderType?,
    private val tagId: Int?,
    private val mRepo: InviteCodeViewModel,
) : TelreMexContract {
    /**
     * Becomes true on the first sale-page emission in loadTelreMex and is never reset here;
     * JvmField exposes it as a plain field.
     */
    @JvmField
    var isSalePageLoaded = false
    private var categoryName: String = ""
    /**
     * Holds -1 until a sale-page result with categoryInfo arrives, then takes that result's
     * totalCount, or 0 when it is null.
     */
    private var totalCount = -1
    /**
     * Cleared and refilled on every getTelreMex emission, so it holds only the latest result's
     * mapped products, never an accumulation.
     */
    private val salePageItems: MutableList<CmsProductMapper> = ArrayList()
    /**
     * lateinit: reading it before the first sale-page emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productCardAttribute: ProductCardAttribute
    private var isLoading = false
    private val templates: MutableList<LayoutTemplateData> = ArrayList()
    private var pendingRequest: Job? = null
    /**
     * Replaced through copy on each result, so the user's currentFilter survives while price
     * bounds and available filters come from the latest response.
     */
    private var filterState = FilterState()
    private var scope: CoroutineScope? = null
    /**
     * Null means the BFF flag has not been resolved yet.
     */
    private var cachedBffEnabled: Boolean? = null

    /**
     * Resolves the BFF flag once per presenter. On the first call it loads the flag on the IO
     * dispatcher when the feature manager is enabled, then asks for this categoryId. Because the
     * answer is stored in cachedBffEnabled, later calls return it immediately; a null answer
     * leaves the cache empty, so the lookup runs again next time.
     */
    private suspend fun isBffEnabled(): Boolean? {
        val cached = cachedBffEnabled
        if (cached != null) return cached
        if (BffFeatureManager.isEnabled()) {
            // withContext suspends until loadBffFlag returns, so isCategoryBff below runs only
            // after the load has finished.
            withContext(Dispatchers.IO) {
                BffFeatureManager.loadBffFlag()
            }
        }
        val enabled = BffFeatureManager.isCategoryBff(categoryId)
        cachedBffEnabled = enabled
        return enabled
    }

    /**
     * Each emission from initialLoad calls loadTelreMex. A flow that emits several times therefore
     * restarts all of its content requests each time.
     */
    override fun initialTelreMexLoad() {
        scope?.launch {
            try {
                mRepo.initialLoad(parentId = parentId).collect {
                    loadTelreMex()
                }
            } catch (throwable: Throwable) {
                ErrorLogger.log(throwable)
            }
        }
    }

    override fun loadCategoryList() {
        scope?.launch {
            try {
                mRepo.getCategoryList(parentId = parentId).collect { categoryList ->
                    if (categoryList.isVisible) {
                        // Stays an empty entity when categoryId matches no parent and no
                        // sub-category. Every parent is scanned and a later match overwrites an
                        // earlier one. Example: categoryId 12 under parent 3 yields (3, parent
                        // name, 12, child name).
                        var selectedParentCategory = CategoryNavBarEntity()
                        for (item in categoryList.salePageCategories) {
                            if (item.categoryId == categoryId) {
                                selectedParentCategory = CategoryNavBarEntity(item.categoryId, item.categoryName, null, null)
                            }
                            val subCat = item.subCategoryList.find {
                                it.categoryId == categoryId
                            }
                            subCat?.let {
                                selectedParentCategory = CategoryNavBarEntity(
                                    item.categoryId,
                                    item.categoryName,
                                    it.categoryId,
                                    it.categoryName
                                )
                            }
                        }
                        view.setCategoryNavBar(selectedParentCategory, categoryId)
                    }

                    // When tag categories are shown, the sub-category grid is skipped entirely.
                    val showAwooTags = CmsConfig.getInstance().isShowTagCategory
                    if (!showAwooTags) {
                        // The grid needs an enabled list and a positive columnCount, and
                        // categoryId must not be any parent's sub-category. For example, it is
                        // false when 12 is a child of parent 3.
                        val isShowSubCategoryInGrid =
                            categoryList.isEnabled && categoryList.salePageCategories.none { category ->
                                category.subCategoryList.any { it.categoryId == categoryId }
                            } && categoryList.columnCount > 0
                        if (isShowSubCategoryInGrid) {
                            // A parent's children grid is shown only when that parent is marked
                            // selected. Given the none check above, no child matches here, so
                            // selection comes from the parent's own id.
                            categoryList.salePageCategories.map { parent ->
                                var isSelected = parent.categoryId == categoryId
                                val subCategoryList = parent.subCategoryList.map { subCat ->
                                    if (subCat.categoryId == categoryId) {
                                        isSelected = true
                                    }
                                    CategoryItem(
                                        id = subCat.categoryId,
                                        name = subCat.categoryName,
                                        parentId = parent.categoryId,
                                        parentName = parent.categoryName,
                                        isSelected = subCat.categoryId == categoryId,
                                    )
                                }.toList()
                                if (isSelected) {
                                    view.showSubCategoryGrid(subCategoryList, categoryList.columnCount)
                                }
                            }
                        }
                    }
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
    }

    /**
     * Starts up to three independent coroutines: contents, awoo tags (only when tag categories are
     * enabled) and sale pages. They run concurrently, and each one logs its own failure without
     * stopping the others.
     */
    override fun loadTelreMex() {
        scope?.launch {
            try {
                mRepo.getCategoryContents(parentId, categoryId).collect {
                    view.showCategoryContents(it)
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }
        if (CmsConfig.getInstance().isShowTagCategory) {
            scope?.launch {
                try {
                    mRepo.getAwooTags(parentId, categoryId).collect { awooTagList ->
                        view.setAwooTags(awooTagList)
                    }
                } catch (t: Throwable) {
                    ErrorLogger.log(t)
                }
            }
        }
        scope?.launch {
            try {
                // When the BFF flag resolves to null, the sale-page request is skipped, but
                // finally still hides loading.
                val bffEnabled = isBffEnabled() ?: return@launch
                mRepo.getTelreMex(
                    parentId = parentId,
                    0,
                    request = TelreMexRequest(
                        categoryId = categoryId,
                        sortType = category,
                        isBffApi = bffEnabled,
                        filter = filterState.currentFilter,
                        tagId = tagId,
                    ),
                ).collect {
                    isSalePageLoaded = true
                    productCardAttribute = it.productCardAttribute
                    // Both lists are cleared before the new data is added, so a repeated emission
                    // replaces the old data rather than appending to it.
                    salePageItems.clear()
                    templates.clear()
                    // For categoryId 0, layout templates are ignored and templates stays empty, so
                    // firstTemplate below is null.
                    val mappedTemplates =
                        if (categoryId == 0) {
                            emptyList()
                        } else {
                            it.layoutTemplates.also {
                                templates.addAll(it)
                            }
                        }
                    if (it.categoryInfo != null) {
                        view.setCategoryHeader(
                            title = it.categoryInfo?.title ?: "",
                            description = it.categoryInfo?.description ?: "",
                            imgUrl = it.categoryInfo?.imgUrl ?: "",
                        )
                        // The response's order type replaces category. A value that does not cast
                        // to SalePageOrderType becomes null through as?.
                        category = SalePageOrderType.fromValue(it.categoryInfo?.orderType) as? SalePageOrderType
                        view.setOrderType(category, bffEnabled)
                        totalCount = it.categoryInfo?.totalCount ?: 0
                        val mappedSalePages = it.categoryInfo?.salePages?.map { mappedItem ->
                            CmsProductMapper.from(mappedItem, productCardAttribute)
                        }
                        mappedSalePages?.let {
                            salePageItems.addAll(it)
                            val firstTemplate = mappedTemplates.firstOrNull()
                            view.showSalePages(firstTemplate, it)
                        }
                    }

                    // Resets mRepo's last-page flag and its loaded sale pages whenever this first
                    // result arrives.
                    mRepo.isLastPage = false
                    mRepo.loadedSalePages = emptyList()
                    // Only price bounds, available filters and the filter-category flag come from
                    // the response; currentFilter is carried over unchanged.
                    filterState = filterState.copy(
                        minPrice = it.minPrice,
                        maxPrice = it.maxPrice,
                        availableFilters = it.availableFilters,
                        filterCategories = it.hasFilterCategories,
                    )

                    // Each selected option counts as one, a price range with either bound set
                    // counts as one, and tag and service items count only when selected. Example:
                    // 2 options, a min price only and 1 selected tag give 4.
                    val filterCount = filterState.currentFilter.let { current ->
                        var count = current.selectedOptions.size
                        // A set price range counts as one filter
                        if (current.minPrice.isNotEmpty() || current.maxPrice.isNotEmpty()) {
                            count++
                        }
                        count += toTagFilterItems(current.options.tagFilters).count { item ->
                            isFilterSelected(current.selectedTags, item)
                        }
                        count += toServiceFilterItems(current.options.serviceFilters).count { item ->
                            isFilterSelected(current.selectedServices, item)
                        }
                        count
                    }

                    // The filter button is shown when there are available filter items or filter
                    // categories; either alone is enough.
                    val isFilterEmpty = filterState.availableFilters.items.isEmpty() && !it.hasFilterCategories
                    view.updateFilterButton(!isFilterEmpty, filterCount)
                    // Falls back to an empty string when categoryInfo is null.
                    categoryName = it.categoryInfo?.title ?: ""
                }
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            } finally {
                // Runs after success, failure or the early return. Only this sale-page coroutine
                // hides loading; the contents and tag coroutines never do.
                view.hideLoading()
            }
        }
    }
}
