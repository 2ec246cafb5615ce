package app.retailstore.delivery

/**
 * A request to leave the address list (confirm the entered address), carried by
 * RetailStoreDeliveryRepoViewModel.navigationEvent.
 */
internal class AddressListNavigation
