package normerio

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.category.list.CategoryAdapter
import app.category.list.PxCategoryWrapper
import app.event.ViewIds
import com.torlanix.px.telremex.NormeRioListMainFragment

/**
 * Puts the categories in the adapter of [recyclerView] (the category column of [fragment]; the
 * caller refreshes it) and keeps the selected category in sight: scrolls to it, and shows the
 * sub-category row only when it has sub-categories.
 */
class SalePageWrapperObserver(
    private val recyclerView: RecyclerView,
    private val fragment: NormeRioListMainFragment,
) : Observer<List<PxCategoryWrapper>> {

    override fun onChanged(value: List<PxCategoryWrapper>) {
        (recyclerView.adapter as CategoryAdapter).items = value
        val index = value.indexOfFirst { it.isSelected }
        if (index >= 0) {
            recyclerView.scrollToPosition(index)
            fragment.binding.root.findViewById<View>(ViewIds.container_sub_category).visibility =
                if (value[index].subCategoryList.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
