package app.product.item

import com.torlanix.product.ProductItem

/**
 * 普通placeholder, 單純填位置用的
 */
class PlaceholderItem : ProductItem
