package app.retailstore.delivery

/**
 * What RetailStoreDeliveryRepoViewModel.storeListState carries: the address book entry the member
 * tapped, which fills the address field; an empty event when no store delivers to the address.
 */
internal typealias StoreListState = SelectAddressBook
