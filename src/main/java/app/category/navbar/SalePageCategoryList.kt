/*
 * Holds the categories to show plus their visibility, enabled state and column count.
 */
package app.category.navbar

internal class SalePageCategoryList(
    val salePageCategories: List<SalePageCategory>,
    val isVisible: Boolean,
    val isEnabled: Boolean,
    val columnCount: Int,
)
