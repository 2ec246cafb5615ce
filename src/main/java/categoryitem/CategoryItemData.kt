package categoryitem

import com.torlanix.data.model.category.Category

/** A category row's data: the shop category it shows. */
data class CategoryItemData(val category: Category) : CategoryItemWrapper
