/*
 * Wraps a category entry as a list item, defaulting to an empty Category with view type 1;
 * getItemData returns itemData, which defaults to data.
 */
package coupon.product

import categoryitem.CategoryItemData
import categoryitem.CategoryItemWrapper
import com.torlanix.data.model.category.Category

class CategoryItem(
    data: CategoryItemWrapper = CategoryItemData(Category()),
    itemData: CategoryItemWrapper = data,
    viewType: Int = 1
) : ItemViewHolder {

    private val itemData: CategoryItemWrapper = itemData
    private val viewType: Int = viewType
    override fun getViewType(): Int = viewType

    override fun getItemData(): Any = itemData
}
