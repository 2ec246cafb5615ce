/*
 * Adapts a category tree node to the ICategory interface, exposing its name, children and sort
 * value through getters. A node counts as a parent exactly when its child list is non-empty.
 */
package app.search.result

import com.torlanix.data.model.category.ICategory

data class CategoryItem(
    override val categoryId: Int,

    private val categoryName: String,

    private val sortValue: Int?,

    override val count: Int,

    val childCategories: List<CategoryItem>
) : ICategory {

    override fun getName(): String {
        return categoryName
    }

    override fun getChildCount(): Int {
        return childCategories.size
    }

    override fun getChildList(): List<ICategory> {
        return childCategories
    }

    override fun getSort(): Int {
        // A null sortValue sorts as 0.
        return sortValue ?: 0
    }

    override fun isParent(): Boolean {
        return childCategories.isNotEmpty()
    }

    override fun toString(): String {
        return "Category(id=$categoryId, categoryName=$categoryName, sort=$sortValue, count=$count, childCategories=$childCategories)"
    }
}
