package app.product.item

import productitem.SkuTitleItem

/**
 * The SKU (purchase) row of the product first screen; it is enabled only when the product can be
 * bought or its back-in-stock alert can be set.
 */
class SkuItem(visibility: Boolean) : SkuTitleItem(visibility)
