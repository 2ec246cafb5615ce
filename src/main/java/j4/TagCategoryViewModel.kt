package j4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.event.AppContextHolder
import app.order.ListMode
import com.torlanix.category.CategoryViewType
import com.torlanix.category.SalePageOrderType
import dynamiclink.DynamicLinkParameters
import dynamiclink.ShortLinkService
import e4.ixrorix.CmsProductMapper
import kotlinx.coroutines.launch
import logging.ErrorLogger
import router.AppRouter

/**
 * The tag category list of [tagKeys]: its paged products in the chosen order, the list's row
 * style, loading/refreshing/empty states, and the short link a share asks for.
 */
class TagCategoryViewModel(
    private val tagKeys: List<String>,
    private val repository: TagCategoryRepository = TagCategoryRepository()
) : ViewModel() {

    val isEmpty = MutableLiveData(false)
    val isLoading = MutableLiveData(true)
    val isRefreshing = MutableLiveData(false)
    val listMode = MutableLiveData(ListMode.s)

    /** The row style for [listMode]: b large cards, l list rows, otherwise the grid. */
    val viewType: LiveData<CategoryViewType> = Transformations.map(listMode) {
        when (it) {
            ListMode.b -> CategoryViewType.LARGE
            ListMode.l -> CategoryViewType.LIST
            else -> CategoryViewType.GRID
        }
    }

    /** Emits when the list starts again from its first row. */
    val scrollToTop = MutableLiveData<Unit>()

    /** The short link made for the last share. */
    val shareLink = MutableLiveData<String>()

    /** The chosen order (null: the server's); a new order reloads the list from the top. */
    val orderBy = MutableLiveData<SalePageOrderType?>(null)

    private var factory: TagCategoryDataSource.Factory? = null

    val pagedList: LiveData<PagedList<CmsProductMapper>> = Transformations.switchMap(orderBy) { order ->
        scrollToTop.postValue(Unit)
        isLoading.postValue(true)
        val newFactory = TagCategoryDataSource.Factory(repository, tagKeys, order) { empty ->
            isEmpty.postValue(empty)
            isLoading.postValue(false)
            isRefreshing.postValue(false)
        }
        factory = newFactory
        LivePagedListBuilder(newFactory, PAGE_SIZE).build()
    }

    fun setListMode(mode: ListMode) {
        listMode.value = mode
    }

    /** Loads the list again from its first page. */
    fun refresh() {
        isRefreshing.value = true
        factory?.latest?.invalidate()
    }

    /** Opens the tapped product's page. */
    fun onItemClick(channelSalePageId: Int, name: String, position: Int) {
        AppRouter.productPage(channelSalePageId, null).navigate(AppContextHolder.getContext(), null)
    }

    /** Makes the short link for [parameters]; when that fails, the long link is shared. */
    fun handleShareableEvent(parameters: DynamicLinkParameters) {
        viewModelScope.launch {
            shareLink.value = try {
                ShortLinkService.createShortLink(parameters)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                parameters.link
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
