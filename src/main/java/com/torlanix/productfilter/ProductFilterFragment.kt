package com.torlanix.productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import filteradapter.FilterAdapter

/**
 * The product filter list (price range and tag groups) inside a filter sheet. The presenter comes
 * from the parent sheet ([ProductFilterContract]) and is kept in the sheet's
 * [ProductFilterViewModel]; [maxHeight] caps the list (0: no cap).
 */
class ProductFilterFragment : Fragment() {
    var maxHeight = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MaxHeightRecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setMaxHeightPx(maxHeight)
            layoutManager = LinearLayoutManager(inflater.context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parent = requireParentFragment()
        val viewModel = ViewModelProvider(parent).get(ProductFilterViewModel::class.java)
        val presenter = viewModel.presenter
            ?: (parent as? ProductFilterContract)?.createFilterPresenter()?.also { viewModel.presenter = it }
            ?: return
        val adapter = FilterAdapter(presenter)
        (view as MaxHeightRecyclerView).adapter = adapter
        presenter.filterItems.observe(viewLifecycleOwner) { adapter.items = it }
    }
}
