/*
 * Loads the address books from the repository into the view model's LiveData; any failure is
 * swallowed and logged only when logError is set.
 */
package app.retailstore.delivery

import logging.ErrorLogger

internal suspend fun fetchAddressBooksContinuation(logError: Boolean, viewModel: RetailStoreDeliveryRepoViewModel) {
    try {
        viewModel.addressBooksLiveData.value = viewModel.repo.getAddressBooks()
    } catch (e: Throwable) {
        if (logError) {
            ErrorLogger.log(e)
        }
    }
}
