/*
 * Pairs a list of category items with a separate total size count.
 */
package app.search.result

data class CategoryData(
    val categories: List<CategoryItem>,
    val totalSize: Int
)
