package app.retailstore.delivery

/**
 * A change after an address book entry was removed, carried by
 * RetailStoreDeliveryRepoViewModel.removeState: [id] is the removed entry's.
 */
internal class AddressSelectSubStereoState(val id: Long)
