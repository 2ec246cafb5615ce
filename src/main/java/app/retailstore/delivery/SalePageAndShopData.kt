package app.retailstore.delivery

/**
 * An update about the delivery store chosen for the sale page and shop, carried by
 * RetailStoreDeliveryRepoViewModel.selectedStoreLiveData.
 */
internal class SalePageAndShopData
