package app.subcategory.ui

/**
 * One sub-category chip: its own id and name, the parent category it sits under, and whether it
 * is the category currently shown.
 */
data class CategoryItem(
    val id: Int,
    val name: String,
    val parentId: Int,
    val parentName: String,
    val isSelected: Boolean,
)
