/*
 * Looks up the view models again on every click. The product filter and category models are scoped
 * to the sheet, while the search filter model is scoped to the activity and outlives the sheet. On
 * confirm, the category is copied into the activity-scoped model before the sheet is dismissed.
 */
package com.torlanix.search.result.filter

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torlanix.productfilter.ProductFilterViewModel
import com.torlanix.search.result.SearchResultFragment
import searchresult.SearchFilterViewModel

/**
 * The search filter sheet's buttons: [action] 1 closes the sheet, 2 confirms the choice (the
 * conditions and the category) and searches again, 0 clears the choice and keeps the sheet open.
 */
class FilterClickListener(
    private val fragment: SearchFilterBottomSheetDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val productFilterViewModel = ViewModelProvider(fragment).get(ProductFilterViewModel::class.java)
        val categoryViewModel = ViewModelProvider(fragment).get(SearchFilterCategoryViewModel::class.java)
        val filterViewModel = ViewModelProvider(fragment.requireActivity()).get(SearchFilterViewModel::class.java)
        when (action) {
            1 -> fragment.dismissAllowingStateLoss()
            2 -> {
                productFilterViewModel.onProductFilterConfirmClick()
                filterViewModel.selectCategory(categoryViewModel.categoryLiveData.value)
                (fragment.parentFragment as? SearchResultFragment)?.let { result ->
                    filterViewModel.applyTo(result.viewModel.getSearchRequest())
                    result.onRefresh()
                }
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                // Any action other than 1 or 2 lands here. DEFAULT_VALUE selects the category
                // view's "all" row.
                productFilterViewModel.onProductFilterClearClick()
                categoryViewModel.select(SearchFilterCategoryFragment.DEFAULT_VALUE)
            }
        }
    }
}
