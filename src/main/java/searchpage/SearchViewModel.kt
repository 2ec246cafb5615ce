package searchpage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import io.reactivex.disposables.CompositeDisposable
import searchdata.AdvertisingIdProvider
import searchdata.BundleUtils
import searchdata.ClearHistoryItem
import searchdata.CouponOfflineUseViewModel
import searchdata.CouponRepository
import searchdata.LiveDataObservable
import searchdata.TraceListAdapter

/**
 * The search page's rows. Without typed text it shows the history (header, the latest three
 * keywords, a more/less row; expanded: every keyword and a clear row) and the popular keywords
 * (header and tags); while the user types, the suggestions. The page changes [items] itself and
 * posts the same list to [itemsData] to redraw.
 */
class SearchViewModel(
    application: Application,
    val repository: SearchRepository,
    val historyManager: PageChangeListener
) : AndroidViewModel(application) {

    val items: MutableList<CouponRepository<*>> = ArrayList()
    val itemsData = MutableLiveData<MutableList<CouponRepository<*>>>()
    val listLiveData: LiveData<MutableList<CouponRepository<*>>> get() = itemsData

    /** True until the popular keywords have arrived. */
    val loadingLiveData = MutableLiveData(true)

    var isHistoryExpanded = false

    val compositeDisposable = CompositeDisposable()

    private var hotKeywords: List<String> = emptyList()

    init {
        showHistoryAndHotKeywords()
    }

    fun trackEvent(category: String, action: String, label: String?) {
        AnalyticsTracker.getInstance().trackEvent(category, action, label)
    }

    fun getHotKeywords(): List<String> = hotKeywords

    fun setHotKeywords(keywords: List<String>) {
        hotKeywords = keywords
        loadingLiveData.value = false
        showHistoryAndHotKeywords()
    }

    /** The history rows hidden while collapsed (after the latest three) and the clear row. */
    fun getAllHistoryItems(): List<CouponRepository<*>> {
        val rows = ArrayList<CouponRepository<*>>()
        historyManager.getKeywords().drop(COLLAPSED_COUNT).forEach { rows.add(LiveDataObservable(it)) }
        rows.add(ClearHistoryItem())
        return rows
    }

    /** Drops the history section (header, keywords, more and clear rows) from the list. */
    fun clearHistoryItems() {
        items.removeAll {
            it is LiveDataObservable || it is CouponOfflineUseViewModel || it is ClearHistoryItem ||
                (it is TraceListAdapter && it.type == TraceListAdapter.HISTORY)
        }
        itemsData.value = items
    }

    /** Shows the suggestions for the typed text; an empty list brings back history and keywords. */
    fun loadSuggest(suggestions: List<String>) {
        if (suggestions.isEmpty()) {
            showHistoryAndHotKeywords()
            return
        }
        items.clear()
        suggestions.forEach { items.add(BundleUtils(it)) }
        itemsData.value = items
    }

    /** The list without typed text: collapsed history and the popular keywords. */
    fun showHistoryAndHotKeywords() {
        items.clear()
        isHistoryExpanded = false
        val keywords = historyManager.getKeywords()
        if (keywords.isNotEmpty()) {
            items.add(TraceListAdapter(TraceListAdapter.HISTORY))
            keywords.take(COLLAPSED_COUNT).forEach { items.add(LiveDataObservable(it)) }
            items.add(CouponOfflineUseViewModel(false))
        }
        if (hotKeywords.isNotEmpty()) {
            items.add(TraceListAdapter(TraceListAdapter.POPULAR_KEYWORDS))
            items.add(AdvertisingIdProvider(hotKeywords))
        }
        itemsData.value = items
    }

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {
        private const val COLLAPSED_COUNT = 3
    }
}
