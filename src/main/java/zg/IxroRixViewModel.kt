package zg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixrorix.model.IxroRixFilter
import com.torlanix.ixrorix.IxroRixViewHolderData
import com.torlanix.ixrorix.TraceListAdapter
import kotlinx.coroutines.launch

/**
 * State of the staff board list: the chosen category, brand and height filters, the next [page]
 * to load, and the rows (count header, then works) with the loading, refreshing, empty and error
 * states the screen shows.
 */
class IxroRixViewModel(private val repository: IxroRixRepository) : ViewModel() {

    /** The next page to load; 0 reloads from the start. */
    var page = 0

    var categoryFilter: IxroRixFilter? = null
    var brandFilter: IxroRixFilter? = null
    var heightFilter: IxroRixFilter? = null

    val refreshing = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<IxroRixViewHolderData>>()
    val emptyState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val toolboxVisible = MutableLiveData<Boolean>()

    private val works = mutableListOf<IxroRixViewHolderData.Work>()

    /** Loads a page in [mode] (TraceListAdapter.NORMAL or LOAD_MORE). */
    fun load(mode: Int) {
        viewModelScope.launch { loadPage(mode) }
    }

    /**
     * NORMAL loads page 0 and replaces the works; LOAD_MORE loads [page] and appends. A load while
     * another runs is skipped. A failure is reported through [errorMessage].
     */
    suspend fun loadPage(mode: Int) {
        if (isLoading.value == true) return
        isLoading.value = true
        if (mode == TraceListAdapter.NORMAL) page = 0
        try {
            val filters = listOfNotNull(categoryFilter, brandFilter, heightFilter)
            val loaded = repository.getWorks(page * PAGE_SIZE, PAGE_SIZE, filters)
            if (mode == TraceListAdapter.NORMAL) works.clear()
            works.addAll(loaded)
            if (loaded.isNotEmpty()) page++
            items.value = listOf<IxroRixViewHolderData>(IxroRixViewHolderData.CountHeaderView(works.size.toString())) +
                works.map { IxroRixViewHolderData.IxroRixItemView(it) }
            emptyState.value = works.isEmpty()
            toolboxVisible.value = works.isNotEmpty()
        } catch (e: Exception) {
            errorMessage.value = e.message
        } finally {
            isLoading.value = false
            refreshing.value = false
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
