/*
 * Shows a bottom-sheet dialog with stock for one product. newInstance packs the sale page id,
 * product name and image URL into arguments, and onViewCreated reads them back beside the current
 * store from LocationManager. The view model loads nearby stocks for that sale page and
 * distributor. Seven LiveData streams, each tagged 0 to 6, feed StockPopupObserver instances that
 * update the sheet. storeSelectListener is a public callback that callers may set.
 */
package com.torlanix.px.selectstore.nearbystockspopup

import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import databinding.NearbyRetailStoreStocksBottomSheetDialogBinding
import app.fragment.ImageLoader
import kotlinx.coroutines.launch
import location.LocationManager
import ixdabex.popup.StockPopupObserver
import nearbystocks.StockPopupViewModel
import nearbystocks.StockPopupViewModelFactory
import app.resources.DrawableIds
import display.DisplayUtils

@StabilityInferred(parameters = 0)
class NearbyRetailStoreStocksPopup : NyBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateContentView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NearbyRetailStoreStocksBottomSheetDialogBinding

    var storeSelectListener: ((Int) -> Unit)? = null

    val viewModel by viewModels<StockPopupViewModel> { StockPopupViewModelFactory() }

    /**
     * Looked up on each access through requireContext, so it works only while the fragment is
     * attached.
     */
    val locationManager: LocationManager
        get() = LocationManager.getInstance(requireContext())

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return NearbyRetailStoreStocksBottomSheetDialogBinding.inflate(
            inflater,
            container,
            false
        ).also {
            binding = it
            // Sheet height is fixed at 90% of the screen's pixel height. For example, a 2400 px
            // screen gives 2160 px, truncated by toInt.
            val dialogHeight = inflater.context.resources.displayMetrics.heightPixels
            it.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (dialogHeight * 0.9).toInt())
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Does nothing if the dialog is not yet available.
        bottomSheetDialog?.setContainerBackground(DrawableIds.select_retail_store_list_popup_bg)

        binding.currentStore.text = locationManager.getRetailStoreName()
        binding.productName.text = this.arguments?.getString(ARG_PRODUCT_NAME,"")
        binding.productImage.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {
                // Converts a 20 dp radius to pixels for the current density on each outline
                // request.
                val cornerRadius = DisplayUtils.dpToPx(20f, resources.displayMetrics).toFloat()
                // Extending the outline below the view leaves only the top corners rounded
                outline?.setRoundRect(0, 0, view.width, view.height + cornerRadius.toInt(), cornerRadius)
            }
        }
        // Without clipping, the outline would shape only the shadow and not the drawn image.
        binding.productImage.clipToOutline = true

        var imageUrl = this.arguments?.getString(ARG_IMAGE_URL, "") ?: ""
        if (!imageUrl.startsWith(HTTPS_PREFIX)) {
            imageUrl = buildString {
                append(HTTPS_PREFIX)
                append(imageUrl)
            }
        }

        val imageLoader = ImageLoader.getInstance(view.context)
        imageLoader.load(imageUrl, binding.productImage)

        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        val distributorId = locationManager.getDistributorId()
        // Falls back to 0 when the argument is absent.
        val salePageId = this.arguments?.getInt(ARG_SALE_PAGE_ID, 0) ?: 0
        with(viewModel) {
            // with(viewModel) brings viewModelScope into scope, so the load runs in the view
            // model's coroutine scope rather than the view's. The load is started again every time
            // the view is created.
            viewModelScope.launch {
                viewModel.loadStocks(
                    isNearbyStocks = true,
                    salePageId = salePageId,
                    distributorId = distributorId
                )
            }
        }

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // do not pile up across recreations.
        viewModel.isLoading.observe(viewLifecycleOwner, StockPopupObserver(this, 0))
        viewModel.isErrorMessages.observe(viewLifecycleOwner, StockPopupObserver(this, 1))
        viewModel.isStoreCloseRetailStore.observe(viewLifecycleOwner, StockPopupObserver(this, 2))
        viewModel.currentRetailStoreStock.observe(viewLifecycleOwner, StockPopupObserver(this, 3))
        viewModel.nearbyRetailStoreStocks.observe(viewLifecycleOwner, StockPopupObserver(this, 4))
        viewModel.storeSelected.observe(viewLifecycleOwner, StockPopupObserver(this, 5))
        viewModel.isNearbyStocksEmpty.observe(viewLifecycleOwner, StockPopupObserver(this, 6))
    }

    companion object {
        private const val ARG_SALE_PAGE_ID = "arg_sale_page_id"
        private const val ARG_PRODUCT_NAME = "arg_product_name"
        private const val ARG_IMAGE_URL = "arg_image_url"
        private const val HTTPS_PREFIX = "https:"

        /**
         * Passes all three inputs as arguments, so they are restored along with the fragment.
         */
        @JvmStatic
        fun newInstance(salePageId: Int, productName: String, imageUrl: String): NearbyRetailStoreStocksPopup {
            return NearbyRetailStoreStocksPopup().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SALE_PAGE_ID, salePageId)
                    putString(ARG_PRODUCT_NAME, productName)
                    putString(ARG_IMAGE_URL, imageUrl)
                }
            }
        }
    }
}
