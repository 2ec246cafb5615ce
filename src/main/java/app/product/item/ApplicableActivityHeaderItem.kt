package app.product.item

import productitem.EmptyItem

/**
 * The header row above the product page's activity list; [count] is the number of all applicable
 * activities, not only of the rows shown.
 */
class ApplicableActivityHeaderItem(@JvmField val count: Int) : EmptyItem()
