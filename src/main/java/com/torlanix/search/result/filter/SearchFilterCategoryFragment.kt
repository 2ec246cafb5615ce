/*
 * Hosts the category filter page. It creates a CategoryFilterView, gives it the categories from
 * the activity-scoped SearchFilterViewModel, preselects the current category and renders updates
 * from the parent's category ViewModel.
 */
package com.torlanix.search.result.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import searchresult.SearchFilterViewModel

class SearchFilterCategoryFragment : Fragment() {
    private val viewModel: SearchFilterViewModel by activityViewModels()
    /**
     * Owned by the parent fragment, so the filter sheet and its pages share one instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val categoryViewModel: SearchFilterCategoryViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CategoryFilterView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as CategoryFilterView).apply {
            setViewModel(categoryViewModel)
            setCategories(viewModel.categories)
            // A null categoryId selects DEFAULT_VALUE (0).
            categoryViewModel.select(
                viewModel.selectedCategory.value.categoryId ?: DEFAULT_VALUE
            )
            // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed.
            categoryViewModel.categoryLiveData.observe(
                viewLifecycleOwner,
                CategoryListObserver(this, 0)
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
