package listeners

import app.event.ViewIds
import com.torlanix.category.CategoryViewType
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.ui.TripleLayoutRecyclerView

/**
 * The category list's layout switch: large cards and list rows take a whole row each, the grid
 * puts two cards in a row; the cards are drawn again in the picked layout.
 */
class RadioBannerClickListener(private val fragment: TelreMexFragment) : RadioBannerV2.OnModeSelectedListener {

    override fun onModeSelected(mode: CategoryViewType) {
        val recyclerView = fragment.view?.findViewById<TripleLayoutRecyclerView>(ViewIds.recyclerview) ?: return
        val adapter = recyclerView.adapter as SalePageCategoryAdapter
        when (mode) {
            CategoryViewType.LARGE -> {
                recyclerView.setViewSpan(1)
                adapter.displayMode = SalePageCategoryAdapter.ViewType.LARGE
            }
            CategoryViewType.GRID -> {
                recyclerView.setViewSpan(2)
                adapter.displayMode = SalePageCategoryAdapter.ViewType.GRID
            }
            CategoryViewType.LIST -> {
                recyclerView.setViewSpan(1)
                adapter.displayMode = SalePageCategoryAdapter.ViewType.LIST
            }
        }
        adapter.notifyDataSetChanged()
    }
}
