package productitems

/**
 * The row naming the shop category a sale page belongs to; tapping it opens that category.
 */
class CategoryTreeItem(val shopCategoryId: Int, val shopCategoryText: String?)
