/*
 * Searches delivery stores by query and sends the result to one of three outputs, with a loading
 * popup shown before the call. The popup is hidden in finally, so it also closes after a failure.
 */
package app.retailstore.delivery

import app.viewmodel.postEvent
import logging.ErrorLogger

internal suspend fun fetchDeliveryStoreListContinuation(
    logError: Boolean,
    vm: RetailStoreDeliveryRepoViewModel,
    query: String,
    selectedId: Int
) {
    try {
        vm.getSelectedStore()
            .postValue(ShowPopupLoading(shouldShow = true))
        val addressBooks = vm.repo.getDeliveryRetailStoreList(query)
        // An empty result only posts an event and leaves both list LiveData untouched.
        if (addressBooks.isEmpty()) {
            vm.storeListState.postEvent()
        } else if (addressBooks.any { it.id == selectedId }) {
            // Each item's selected flag is set in place, and the stable sort moves the selected
            // store to the front. For example, ids 4, 7, 9 with selectedId 7 become 7, 4, 9.
            val detailed = addressBooks
                .map { item ->
                    item.apply {
                        item.selected = item.id == selectedId
                    }
                }
                .sortedWith(SelectedFirstComparator())

            vm.selectedStoreLiveData.postValue(ShowList(list = detailed))
        } else {
            vm.storeListLiveData.postValue(ShowListWithoutCurrentStore(addressBooks))
        }
    } catch (e: Throwable) {
        if (logError) {
            ErrorLogger.log(e)
        }
    } finally {
        vm.getSelectedStore()
            .postValue(ShowPopupLoading(shouldShow = false))
    }
}
