package predicate

import app.subcategory.ui.CategoryItem
import java.util.function.Predicate

/**
 * Matches the sub-category whose id is the given category id.
 */
class CategoryPredicate(private val categoryId: Int) : Predicate<CategoryItem> {

    override fun test(item: CategoryItem): Boolean = item.id == categoryId
}
