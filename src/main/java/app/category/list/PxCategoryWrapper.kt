/*
 * Category row data; the mutable isSelected flag drives the adapter's highlighted style.
 */
package app.category.list

import app.subcategory.ui.CategoryItem

data class PxCategoryWrapper(
    val categoryId: Int,
    val name: String,
    val subCategoryList: List<CategoryItem>,
    var isSelected: Boolean
)
