/*
 * Shows the product filter in a bottom sheet. It embeds a ProductFilterFragment capped at three
 * quarters of the screen height and wires the close, confirm and clear buttons to the
 * ProductFilterViewModel. As a ProductFilterRepositoryProvider, it builds the filter repository
 * from its parent fragment when that parent is a ProductFilterHost. That repository needs the
 * context saved in onAttach, so it can only be built after attach.
 */
package com.torlanix.category.productfilter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.category.telremex.TelreMexPresenter
import telremex.TelreMexRequest
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import com.torlanix.productfilter.ProductFilterRepository
import com.torlanix.productfilter.ProductFilterRepositoryProvider
import com.torlanix.productfilter.ProductFilterViewModel
import salepagefilter.ProductFilterHost
import salepagefilter.ProductFilterSelection
import salepagefilter.SalePageProductFilterRepository
import theme.ThemeManager
import app.viewmodel.ChildFragmentViewModelDelegate
import app.event.LayoutIds
import app.event.ViewIds

class SalePageBottomSheetDialogFragment : NyBottomSheetDialogFragment(), ProductFilterRepositoryProvider {

    private lateinit var attachedContext: Context

    private val productFilterViewModelDelegate = ChildFragmentViewModelDelegate(
        ProductFilterViewModel::class, this
    ) { ProductFilterViewModel() }

    private val productFilterViewModel: ProductFilterViewModel by productFilterViewModelDelegate

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            LayoutIds.salepage_list_product_filter_fragment, container, false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for getProductFilterRepository. Because the field is lateinit, reading it before
        // attach throws.
        attachedContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val productFilterFragment = ProductFilterFragment().apply {
            // A 2000 px tall screen gives a max height of 1500 px, and toInt truncates any
            // fraction.
            maxHeight = (view.context.resources.displayMetrics.heightPixels * 0.75).toInt()
        }
        childFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, productFilterFragment).commitAllowingStateLoss()

        view.findViewById<TextView>(ViewIds.product_filter_close_icon).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<Button>(ViewIds.product_filter_confirm_button).apply {
            ThemeManager.getInstance().setButtonStyle(this)
            setOnClickListener {
                // Confirm reaches the view model before the sheet closes, while the clear button
                // below leaves the sheet open.
                productFilterViewModel.onProductFilterConfirmClick()
                dismissAllowingStateLoss()
            }
        }

        view.findViewById<TextView>(ViewIds.product_filter_clear_filter_button).setOnClickListener {
            productFilterViewModel.onProductFilterClearClick()
        }
    }

    // Builds the repository from the parent fragment's filter selection and presenter, or a default one when the parent provides none
    override fun getProductFilterRepository(): ProductFilterRepository {
        // requireParentFragment throws if this sheet has no parent fragment.
        return requireParentFragment().let { parentFragment ->
            if (parentFragment is ProductFilterHost) {
                SalePageProductFilterRepository(
                    attachedContext,
                    parentFragment.getFilterSelection(),
                    {
                        // The presenter is read when the lambda runs, not when the repository is
                        // built. The cast throws if the host's presenter is not a
                        // TelreMexPresenter. The list is always fetched from page 0.
                        val presenter = parentFragment.getPresenter() as TelreMexPresenter
                        presenter.repository.fetchTelreMex(
                            presenter.categoryId,
                            0,
                            TelreMexRequest(
                                presenter.sortType,
                                presenter.pickedFilter,
                                false,
                                presenter.listSetting.displayType,
                                presenter.keyword
                            )
                        )
                    }
                )
            } else {
                // A parent that is not a ProductFilterHost falls through to a repository built
                // from a new ProductFilterSelection, with no fetch lambda.
                null
            }
        } ?: SalePageProductFilterRepository(attachedContext, ProductFilterSelection())
    }
}
