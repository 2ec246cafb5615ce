/*
 * Plain holder pairing a category with one child category; every field is nullable.
 */
package app.category.navbar

data class CategoryNavBarEntity(
    val categoryId: Int? = null,
    val categoryName: String? = null,
    val childCategoryId: Int? = null,
    val childCategoryName: String? = null,
)
