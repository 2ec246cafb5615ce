package app.retailstore.delivery

/**
 * A change to the delivery store list, carried by RetailStoreDeliveryRepoViewModel.storeListState.
 */
internal class StoreListState
