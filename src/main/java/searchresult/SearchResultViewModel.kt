package searchresult

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.search.result.PayAndShippingType
import com.torlanix.category.SearchOrderType
import com.torlanix.search.result.LoadAction
import e4.ixrorix.CmsProductMapper
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import logging.ErrorLogger
import repository.SearchRepository
import request.SearchRequest

/**
 * The product search result: the request (keyword, order, filter), its pages of products loaded
 * from [repository], and the states the result screen shows (loading, empty with popular keywords,
 * the product count).
 */
class SearchResultViewModel(
    application: Application,
    private val repository: SearchRepository
) : AndroidViewModel(application) {

    /** The order the screen was opened with; null when its argument names no search order. */
    class OrderTypeHolder {
        var orderType: SearchOrderType? = null
    }

    val keywordInput = MutableLiveData<String>()
    val keyword: LiveData<String> = keywordInput
    val orderTypeHolder = OrderTypeHolder()
    val orderType = MutableLiveData<SearchOrderType>()

    /** [orderType] under the name the order sheet sets. */
    val selectedOrderType: MutableLiveData<SearchOrderType>
        get() = orderType

    val searchFilter = MutableLiveData<PayAndShippingType>()

    /** Pull-to-refresh spinner on or off. */
    val setRefreshState = MutableLiveData<Boolean>()

    /** True when the search found nothing. */
    val setEmptyState = MutableLiveData<Boolean>()

    /** Popular keywords offered when the search found nothing. */
    val setHotSuggestState = MutableLiveData<List<String>>()

    /** The products of the page just loaded, to be added to the list. */
    val setSalePageState = MutableLiveData<List<CmsProductMapper>>()

    /** Progress bar on or off. */
    val setLoadingState = MutableLiveData<Boolean>()

    /** How many products the search found in all. */
    val setPagingState = MutableLiveData<Int>()

    private var request = SearchRequest()
    private var loadedCount = 0
    private var totalCount = 0
    private var isLoading = false
    private var loadGeneration = 0
    private val disposables = CompositeDisposable()

    fun getSearchRequest(): SearchRequest = request

    /** Starts a new search for [request] with the current keyword and order. */
    fun search(request: SearchRequest) {
        this.request = request
        load(LoadAction.NORMAL, request.locationId)
    }

    /**
     * Loads the first page (NORMAL) or the next one (LOAD_MORE, ignored while a page loads or when
     * every product is loaded).
     */
    fun load(action: LoadAction, columnCount: Int) {
        val refresh = action == LoadAction.NORMAL
        if (!refresh && (isLoading || loadedCount >= totalCount)) return
        val generation = ++loadGeneration
        isLoading = true
        request.locationId = columnCount
        request.keyword = keywordInput.value.orEmpty()
        request.orderType = orderType.value ?: SearchOrderType.c
        if (refresh) loadedCount = 0
        setLoadingState.value = true
        viewModelScope.launch {
            try {
                val page = repository.search(request, loadedCount, PAGE_SIZE)
                if (generation != loadGeneration) return@launch
                val products = page?.SalePageList.orEmpty().map(CmsProductMapper::fromCategorySalePage)
                if (refresh) {
                    totalCount = page?.TotalSize ?: 0
                    setPagingState.value = totalCount
                    setEmptyState.value = products.isEmpty()
                    if (products.isEmpty()) loadHotKeywords()
                }
                loadedCount += products.size
                setSalePageState.value = products
            } catch (e: Exception) {
                ErrorLogger.log(e)
            } finally {
                if (generation == loadGeneration) {
                    isLoading = false
                    setLoadingState.value = false
                    setRefreshState.value = false
                }
            }
        }
    }

    private fun loadHotKeywords() {
        disposables.add(
            searchpage.SearchRepository().getHotKeywords().subscribe(
                { setHotSuggestState.postValue(it) },
                { ErrorLogger.log(it) }
            )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
