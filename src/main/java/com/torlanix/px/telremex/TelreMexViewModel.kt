package com.torlanix.px.telremex

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.analytics.AnalyticsTracker
import app.category.list.PxCategoryWrapper
import app.subcategory.ui.CategoryItem
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.category.CategorySalePage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.px.telremex.data.ServicePageWrapper
import e4.ixrorix.CmsProductMapper
import jg.Shareable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import listitem.PagedItem
import res.StringRes
import salepagedata.TelreMexDataSource
import salepagedata.TelreMexState
import salepageitem.SalePageItem
import store.RetailStoreType

/**
 * State of the retail-service category list: the shop's categories for the current service type
 * ([servicePageWrappers], the selected one marked), the selected category's sub-categories and
 * its sale-page list ([servicePages], one paged list per service page), the list state (online,
 * sort order), the share link, and how the products are laid out ([viewMode], switched by the
 * list's mode button). Data comes from [dataSource].
 */
class TelreMexViewModel(val dataSource: TelreMexDataSource) : ViewModel() {

    /** Where the view model gets its texts: the app context. */
    interface ResourceProvider {
        val context: Context
    }

    /** The product layout: one card a row, or a grid. */
    enum class ViewMode { Linear, Grid }

    /** What a service page's list loads: the category, its order and whether the store is online. */
    data class PageQuery(
        val categoryId: Int,
        val orderBy: SalePageOrderType?,
        val isOnline: Boolean,
    )

    /**
     * One service page's list: its [query], the paging source currently loading it, whether its
     * first page is loading ([refreshing]) and whether that load failed ([failed]).
     */
    class ServicePage(var query: PageQuery) {
        var dataSource: DataSource<Int, CategorySalePage>? = null
        val refreshing = MutableLiveData<Boolean>()
        val failed = MutableLiveData<Boolean>()
    }

    val resourceProvider: ResourceProvider
        get() = dataSource

    val viewMode: MutableLiveData<ViewMode> = MutableLiveData(ViewMode.Grid)

    /** The category column: every top category, the selected one marked. */
    val servicePageWrappers = MutableLiveData<List<PxCategoryWrapper>>()

    /** The service pages (tabs) of the selected category. */
    val pageEvent = MutableLiveData<List<ServicePageWrapper>>()

    /** True while the category list loads. */
    val listEvent = MutableLiveData<Boolean>()

    /** Whether the list is for an online store and its sort order. */
    val listState = MutableLiveData<TelreMexState>()

    /** A route the screen opens. */
    val routeEvent = MutableLiveData<RouteMeta>()

    /** The selected category's sub-categories. */
    val subCategories = MutableStateFlow<List<CategoryItem>>(emptyList())

    /** What the share button shares: the selected category's page. */
    val shareInfo = MutableLiveData<Shareable>()

    /** Each service page's list and its paged sale pages, as the list's rows. */
    val servicePages = LinkedHashMap<ServicePageWrapper, ServicePage>()
    val pagedListLiveDataMap = LinkedHashMap<ServicePageWrapper, LiveData<PagedList<PagedItem<*>>>>()

    /** How the service pages lay their products out: [viewMode]. */
    val pagedItemsLiveData: LiveData<ViewMode>
        get() = viewMode

    /** The list's shop ([TelreMexDataSource.id]). */
    val config: TelreMexDataSource
        get() = dataSource

    private var categories: List<Category> = emptyList()
    private var selectedCategory: Category? = null

    fun getSelectedCategoryId(): Int = selectedCategory?.categoryId ?: 0

    fun getCategoryName(): String = selectedCategory?.name ?: ""

    /** The category after the selected one in the category column; null at the end. */
    fun getNextCategory(): Category? = categories.getOrNull(categories.indexOf(selectedCategory) + 1)
        ?.takeIf { selectedCategory != null }

    /** The category before the selected one in the category column; null at the start. */
    fun getPreviousCategory(): Category? = categories.getOrNull(categories.indexOf(selectedCategory) - 1)

    /** True while [page]'s first sale pages load; null for a page not shown. */
    fun getRefreshStateLiveData(page: ServicePageWrapper): LiveData<Boolean>? = servicePages[page]?.refreshing

    /** True once [page]'s first sale pages failed to load; null for a page not shown. */
    fun getErrorStateLiveData(page: ServicePageWrapper): LiveData<Boolean>? = servicePages[page]?.failed

    /**
     * Loads the shop's categories for [serviceType] (again only when [refresh] or none are loaded
     * yet) and selects [categoryId], the first category when it is not among them; the selected
     * category's pages list for an online store when [isOnline].
     */
    fun loadCategory(categoryId: Int, serviceType: RetailStoreType, refresh: Boolean, isOnline: Boolean) {
        viewModelScope.launch {
            listEvent.value = true
            try {
                if (refresh || categories.isEmpty()) {
                    categories = dataSource.getCategories(serviceType)
                }
            } catch (e: Exception) {
                listEvent.value = false
                servicePages.values.forEach { it.failed.value = true }
                return@launch
            }
            listEvent.value = false
            val selected = categories.find { it.categoryId == categoryId } ?: categories.firstOrNull()
            selectedCategory = selected
            servicePageWrappers.value = categories.map {
                PxCategoryWrapper(it.categoryId, it.name ?: "", subCategoriesOf(it), it === selected)
            }
            subCategories.value = selected?.let { subCategoriesOf(it) } ?: emptyList()
            val order = listState.value?.order
            listState.value = TelreMexState(isOnline, order)
            if (selected != null) {
                showPages(ServicePageWrapper(selected.name ?: "", serviceType), PageQuery(selected.categoryId, order, isOnline))
            }
        }
    }

    private fun subCategoriesOf(category: Category): List<CategoryItem> =
        category.childList.orEmpty().map {
            CategoryItem(it.categoryId, it.name ?: "", category.categoryId, category.name ?: "", false)
        }

    /** Replaces the service pages with [page], whose paged list loads [query]. */
    private fun showPages(page: ServicePageWrapper, query: PageQuery) {
        servicePages.values.forEach { it.dataSource?.invalidate() }
        servicePages.clear()
        pagedListLiveDataMap.clear()
        val servicePage = ServicePage(query)
        servicePages[page] = servicePage
        val rows = SalePageSourceFactory(servicePage).map<PagedItem<*>> { SalePageItem.Product(CmsProductMapper.fromCategorySalePage(it)) }
        pagedListLiveDataMap[page] = LivePagedListBuilder(rows, PAGE_SIZE).build()
        pageEvent.value = listOf(page)
    }

    /**
     * Puts the selected category's page in [shareInfo]; the one made before is kept unless
     * [refresh] or the selection has changed since.
     */
    suspend fun loadShareInfo(refresh: Boolean) {
        val current = sharedCategory
        val shareable = if (!refresh && current != null && current.first == getSelectedCategoryId()) {
            current.second
        } else {
            Shareable.Category(getCategoryName(), getSelectedCategoryId())
        }
        sharedCategory = getSelectedCategoryId() to shareable
        shareInfo.postValue(shareable)
    }

    private var sharedCategory: Pair<Int, Shareable>? = null

    /** Records a switch of the layout; [label] names the mode switched to. */
    fun sendSwitchModeEvent(label: String) {
        AnalyticsTracker.getInstance().sendEvent(
            label,
            null,
            null,
            resourceProvider.context.getString(StringRes.fa_sale_page_category),
            null,
            null
        )
    }

    /** Makes the paging source of [page] from its current query and records it on the page. */
    private inner class SalePageSourceFactory(private val page: ServicePage) : DataSource.Factory<Int, CategorySalePage>() {
        override fun create(): DataSource<Int, CategorySalePage> =
            SalePageSource(page).also { page.dataSource = it }
    }

    /**
     * Loads [page]'s sale pages a page at a time, as its query stood when the source was made (the
     * paging library calls it off the main thread); the first load reports its progress and
     * failure on the page.
     */
    private inner class SalePageSource(private val page: ServicePage) : PageKeyedDataSource<Int, CategorySalePage>() {

        private val query = page.query

        private fun load(startIndex: Int, count: Int): List<CategorySalePage> = runBlocking {
            dataSource.getSalePages(query.categoryId, startIndex, count, query.orderBy, query.isOnline)
                ?.SalePageList.orEmpty()
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CategorySalePage>) {
            page.refreshing.postValue(true)
            val items = try {
                load(0, params.requestedLoadSize).also { page.failed.postValue(false) }
            } catch (e: Exception) {
                page.failed.postValue(true)
                emptyList()
            }
            page.refreshing.postValue(false)
            callback.onResult(items, null, if (items.size < params.requestedLoadSize) null else items.size)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CategorySalePage>) {
            val items = try {
                load(params.key, params.requestedLoadSize)
            } catch (e: Exception) {
                emptyList()
            }
            callback.onResult(items, if (items.size < params.requestedLoadSize) null else params.key + items.size)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CategorySalePage>) {
            callback.onResult(emptyList(), null)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
