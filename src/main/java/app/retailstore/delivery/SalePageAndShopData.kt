package app.retailstore.delivery

/**
 * What RetailStoreDeliveryRepoViewModel.selectedStoreLiveData carries: the delivery store list
 * with the current store marked and sorted first.
 */
internal typealias SalePageAndShopData = ShowList
