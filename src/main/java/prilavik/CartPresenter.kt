package prilavik

import cartprovider.ShoppingCartDataProvider

/**
 * The cart screen's cart data presenter: the screen it serves, the store counter the screen's
 * requests share, and the buy-extra items it refreshes with the cart.
 */
class CartPresenter(
    val provider: ShoppingCartDataProvider,
    val storeCounter: RetailStoreCounter,
    val prilaVik: PrilaVikTelreMex,
)
