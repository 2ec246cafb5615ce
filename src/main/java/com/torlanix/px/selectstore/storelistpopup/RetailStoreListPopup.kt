/*
 * Shows a bottom-sheet list of delivery retail stores for the current delivery address and lets
 * the user switch to one. Its view model comes from the hosting activity's ViewModelStore, so that
 * state is shared with the activity. onViewCreated wires the adapter, sends the initial request
 * and then observes five LiveData streams.
 */
package com.torlanix.px.selectstore.storelistpopup

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager

import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.px.R

import databinding.RetailStoreListBottomSheetDialogBinding

import app.shoppingcart.salepage.MultiTargetClickListener

import location.LocationManager

import storelist.RetailStoreListAdapter
import storelist.RetailStoreListObserver

import app.retailstore.delivery.RetailStoreDeliveryRepoViewModel
import app.retailstore.delivery.ViewModelFactory
import app.retailstore.delivery.switchDeliveryRetailStore

@StabilityInferred(parameters = 0)
class RetailStoreListPopup : NyBottomSheetDialogFragment() {
    /**
     * Created lazily on first access in onViewCreated, when the fragment is attached, so context
     * is non-null for the factory; with activity scope the instance outlives this dialog.
     */
    private val viewModel by createViewModelLazy(
        viewModelClass = RetailStoreDeliveryRepoViewModel::class,
        storeProducer = {
            requireActivity().viewModelStore
        },
        factoryProducer = {
            ViewModelFactory(context?.applicationContext as Application)
        }
    )

    private lateinit var binding: RetailStoreListBottomSheetDialogBinding
    private lateinit var adapter: RetailStoreListAdapter

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RetailStoreListBottomSheetDialogBinding.inflate(inflater, container, false)
        val view = binding.root
        val displayMetrics = inflater.context.resources.displayMetrics
        // Holds the screen height in pixels; the sheet takes 66% of it, e.g. 2400 px gives 1584 px
        // after toInt truncates.
        val dialogWidth = displayMetrics.heightPixels
        val height = (dialogWidth * 0.66).toInt()
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        view.layoutParams = layoutParams
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog?.setContainerBackground(R.drawable.select_retail_store_list_popup_bg)
        val locationManager = LocationManager.getInstance(view.context)
        val addressAlias = locationManager.getDeliveryAddressAlias()
        // An empty alias leaves the label's layout text in place, but the alias is still passed to
        // both requests below.
        if (addressAlias.isNotEmpty()) {
            binding.deliveryAddress.text = addressAlias
        }

        binding.closeIcon.setOnClickListener(MultiTargetClickListener(this))
        binding.storeList.layoutManager = LinearLayoutManager(view.context)
        adapter = RetailStoreListAdapter(locationManager)
        binding.storeList.adapter = adapter

        // Mark only the clicked store as selected, then switch the delivery store
        adapter.onOrderClicked = { orderId: Int ->
            adapter.setOrderList(adapter.orderList.toMutableList().map { orderDetail ->
                orderDetail.apply {
                    // apply changes and returns the same item objects, so the adapter's previous
                    // entries change too; only the item whose serviceTypeId equals the clicked id
                    // ends up true.
                    isDeleteState = this.serviceTypeId == orderId
                }
            })
            viewModel.switchDeliveryRetailStore(addressAlias, orderId)
        }

        // Initial load, keyed by the alias and the stored delivery order id.
        viewModel.requestDeliveryAddress(
            addressAlias,
            storeId = locationManager.getDeliveryOrderId()
        )

        // Observers bind to viewLifecycleOwner and detach when the view is destroyed; each stream
        // gets the same observer class with its own integer.
        viewModel.deliveryState.observe(
            viewLifecycleOwner,
            RetailStoreListObserver(this, 0)
        )

        viewModel.switchState.observe(
            viewLifecycleOwner,
            RetailStoreListObserver(this, 1)
        )

        viewModel.removeState.observe(
            viewLifecycleOwner,
            RetailStoreListObserver(this, 2)
        )

        viewModel.storeLiveData.observe(
            viewLifecycleOwner,
            RetailStoreListObserver(this, 3)
        )

        viewModel.addressBooksLiveData.observe(
            viewLifecycleOwner,
            RetailStoreListObserver(this, 4)
        )
    }
}
