package app.retailstore.delivery

/**
 * A change after an address book entry was removed, carried by
 * RetailStoreDeliveryRepoViewModel.removeState.
 */
internal class AddressSelectSubStereoState
