package productitems

/**
 * The row at the top of the product details that holds the place of the sticky tab bar.
 */
class ProductTabItem
