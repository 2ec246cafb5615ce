/*
 * Maps a Category tree to sidebar items that navigate to TelreMexFragment, with arguments built
 * from the category id. A category whose childList is non-null gets children: first a synthetic
 * "all" entry for itself, then one item per child, built recursively.
 */
package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import com.torlanix.category.TelreMexFragment
import com.torlanix.data.model.category.Category
import provider.AppContext
import app.router.telreMexArgsBundle

class SideBarCategoryItem(private val category: Category) : SideBarItem {

    private var name: String = ""
    var children: MutableList<SideBarCategoryItem>? = null
    override var expend: Boolean = false
    override var badge: String? = null
    val categoryId: Int
        get() = category.categoryId

    override val navigateName: String?
        get() = TelreMexFragment::class.java.name

    /**
     * Built again from the category id on every read.
     */
    override val bundle: Bundle?
        get() = telreMexArgsBundle(category.categoryId)

    override val nextList: List<SideBarItem>?
        get() = children
    override val sideBarTitle: String
        get() = name
    override val drawable: Int = 0

    init {
        name = category.name

        name = category.name
        // Example: three children give four items, and the first of them shares this categoryId.
        // An empty but non-null childList still yields the single "all" item.
        if (category.childList != null) {
            val list = mutableListOf<SideBarCategoryItem>()
            children = list
            // An "all" entry for the category itself comes before its children.
            val categoryAll = Category().apply {
                // A null childList keeps the "all" entry a leaf, so building it does not recurse.
                childList = null
                sort = category.sort
                isParent = false
                count = category.childCount
                categoryId = category.categoryId
                name = AppContext.getInstance().getContext().getString(StringRes2.sidebar_item_category_all)
            }
            list.add(SideBarCategoryItem(categoryAll))

            category.childList.forEach { item ->
                children?.add(SideBarCategoryItem(item))
            }
        }
    }
}
