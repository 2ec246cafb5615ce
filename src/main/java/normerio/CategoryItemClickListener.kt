package normerio

import com.torlanix.px.telremex.NormeRioListMainFragment
import location.LocationManager
import store.RetailStoreType

/**
 * A tap on a category in [fragment]'s category column: the tapped category becomes the selected
 * one (kept in the arguments) and its list loads, online unless a retail store says otherwise.
 */
class CategoryItemClickListener(private val fragment: NormeRioListMainFragment) : (Int) -> Unit {

    override fun invoke(categoryId: Int) {
        if (categoryId == fragment.viewModel.getSelectedCategoryId()) {
            return
        }
        fragment.setSelectedCategory(categoryId)
        val isOnline = if (fragment.serviceType == RetailStoreType.RetailStore) {
            LocationManager.getInstance(fragment.requireContext()).isOnline()
        } else {
            true
        }
        fragment.viewModel.loadCategory(categoryId, fragment.serviceType, false, isOnline)
        fragment.trackPageView()
    }
}
