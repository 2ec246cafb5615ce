/*
 * Payload wrapping a product, sent through the view model's shoppingCartEvents.
 */
package e4.ixrorix

data class SendClickShoppingCartEvent(val product: CmsProductMapper)
