package md

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListDataList
import geo.LatLng2
import kotlinx.coroutines.launch
import logging.ErrorLogger
import o2o.CityAreaCache

/**
 * The store list of O2OLocationListFragment: the shop's physical stores, loaded in one request,
 * nearest first when a position is known, or those of the city or area picked in the store tree.
 * [loadType] tells how the list was loaded (0 not yet, 1 the picked city or area, 2 the full
 * list); the whole list comes in one page, so asking for the next page only reports that the last
 * page is reached.
 */
class InviteCodeViewModel : ViewModel() {

    /** The shop whose stores are listed. */
    var shopId: Int = 0

    var loadType: Int = 0
        private set

    /** Pages put on screen since the last [reset]. */
    var pageIndex: Int = 0
        private set

    /** The shop's cities and areas for the store tree; the tree opens only once it is set. */
    var cityAreaListRoot: CityAreaListRoot? = null

    /** The city or area picked in the store tree (id and type), 0 and null for none. */
    var selectedId: Int = 0
    var selectedType: String? = null

    /** The name of the city or area picked in the store tree; null for the full list. */
    var selectedName: String? = null

    private val stores = MutableLiveData<ShopList>()
    val shopList: LiveData<ShopList> = stores

    private val state = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState> = state

    /** Counts the loads started; only the latest may put its list on screen. */
    private var loadSeq = 0

    /** Forgets what was loaded, before a fresh load. */
    fun reset() {
        loadType = 0
        pageIndex = 0
    }

    /**
     * Loads the stores, nearest to [location] first when it is known. [isRefresh] is true for a
     * pull-to-refresh.
     */
    fun loadLocations(isRefresh: Boolean, location: LatLng2?) = showStores(2) {
        if (cityAreaListRoot == null) {
            cityAreaListRoot = WebApiClient.getShopCityAreaList(shopId)
            CityAreaCache.getInstance().cityAreaList = cityAreaListRoot?.cityAreaListData?.lists.orEmpty()
        }
        WebApiClient.getShopLocationList(shopId, location?.latitude, location?.longitude).Data.orEmpty()
    }

    /** Loads the stores of the city or area [id] of [type] picked in the store tree. */
    fun loadArea(id: Int, type: String?) {
        val cities = CityAreaCache.getInstance().cityAreaList
        val city = cities.firstOrNull { it.id == id && it.type == type }
            ?: cities.firstOrNull { c -> c.cityAreaDataAreaLists.orEmpty().any { it.id == id && it.type == type } }
            ?: return
        val area = city.cityAreaDataAreaLists.orEmpty().firstOrNull { it.id == id && it.type == type }
        selectedId = id
        selectedType = type
        selectedName = area?.name ?: city.name
        reset()
        showStores(1) { WebApiClient.getShopLocationListByArea(shopId, 0, city.id, area?.id ?: 0).Data.orEmpty() }
    }

    /** Shows the stores [fetch] loads as a list of [type] (see [loadType]); a failure is logged. */
    private fun showStores(type: Int, fetch: suspend () -> List<LocationListDataList>) {
        val seq = ++loadSeq
        viewModelScope.launch {
            try {
                val list = fetch()
                if (seq != loadSeq) return@launch
                loadType = type
                stores.value = ShopList(list) { pageIndex++ }
                state.value = LoadState(isReachedLastPage = true)
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                if (seq == loadSeq) state.value = LoadState(isReachedLastPage = false)
            }
        }
    }

    /** The page after the [offset] stores shown of the full list: the list has no more pages. */
    fun loadNextPage(offset: Int, isLoadMore: Boolean) {
        state.value = LoadState(isReachedLastPage = true)
    }

    /** The page after the [offset] stores shown of the nearest-first list: it has no more pages. */
    fun loadNextFilteredPage(offset: Int, isLoadMore: Boolean) {
        state.value = LoadState(isReachedLastPage = true)
    }

    /** A loaded list; [onCreateComplete] is called once it is on screen. */
    class ShopList(val shopPickerList: List<LocationListDataList>, private val onShown: () -> Unit) {
        fun onCreateComplete() = onShown()
    }

    /** The end of a load, successful or not; [isReachedLastPage] when no more pages follow. */
    data class LoadState(val isReachedLastPage: Boolean)
}
