package prilavik

import cartprovider.ShoppingCartDataProvider

/**
 * The cart screen's delivery data presenter: the screen it serves, the store counter the screen's
 * requests share (pickup in a retail store), and its own buy-extra items.
 */
class LangItem(
    val provider: ShoppingCartDataProvider,
    val storeCounter: RetailStoreCounter,
    val prilaVik: PrilaVikTelreMex,
)
