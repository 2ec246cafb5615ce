package settings

/**
 * The back-in-stock alert setting of the shop build: whether the favourites pages get the
 * back-in-stock tab.
 */
class BackInStockPreference(val enabled: Boolean)
