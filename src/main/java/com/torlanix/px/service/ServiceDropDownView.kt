/*
 * Custom ConstraintLayout holding a hidden drop-down list of service types whose title is shown in
 * a separate action bar binding. setData must run before setListener or selectServiceType, since
 * both read the lateinit actionBar that only setData assigns. Picking a row updates
 * currentServiceType and PayTypeStore, calls the listener, retitles the action bar and hides the
 * list.
 */
package com.torlanix.px.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.torlanix.px.telremex.data.ServicePageWrapper

import app.ui.binding.ActionBarServiceTypeBinding
import databinding.SalepageListServiceDropdownLayoutBinding

import app.galdatec.PayTypeStore

import app.salepage.service.ServiceDropDownAdapter
import app.salepage.service.ServiceDropDownAnimator
import app.salepage.service.ServiceDropDownClickListener

import store.RetailStoreType

@StabilityInferred(parameters = 0)
class ServiceDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout's views directly under this view.
     */
    val binding = SalepageListServiceDropdownLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = ServiceDropDownAdapter()
    lateinit var actionBar: ActionBarServiceTypeBinding
    private lateinit var serviceList: List<ServicePageWrapper>
    private lateinit var onServiceSelected: (ServicePageWrapper) -> Unit
    lateinit var currentServiceType: RetailStoreType

    init {
        binding.serviceList.layoutManager = LinearLayoutManager(context)
        binding.serviceList.adapter = adapter
        binding.root.visibility = GONE
    }

    fun setListener(listener: (ServicePageWrapper) -> Unit) {
        onServiceSelected = listener
        // State and PayTypeStore are updated before the listener runs, so the listener can already
        // read the new type from either.
        adapter.onItemSelected = {
            currentServiceType = it.serviceType
            PayTypeStore.setCurrentType(it.serviceType)
            listener(it)
            actionBar.titleView.text = it.serviceName
            hideDropDown()
        }
        binding.serviceDropDownScrimView.setOnClickListener(ServiceDropDownClickListener(this, 0))

        actionBar.root.setOnClickListener(ServiceDropDownClickListener(this, 1))
    }

    fun hideDropDown() {
        // Posted to the list's queue, so the animator runs later on the UI thread instead of
        // inside the click callback.
        binding.serviceList.post(ServiceDropDownAnimator(this, 0))
    }

    fun getServiceName(type: RetailStoreType): String {
        // Throws if setData has not set serviceList yet; an unmatched type gives an empty string.
        val text = serviceList.firstOrNull { it.serviceType == type }?.serviceName ?: ""

        return text
    }

    fun setData(
        data: List<ServicePageWrapper>,
        selectedServiceType: RetailStoreType,
        actionBar: ActionBarServiceTypeBinding
    ) {
        currentServiceType = selectedServiceType

        serviceList = data
        actionBar.titleView.text = getServiceName(selectedServiceType)
        // indexOfFirst passes -1 when the type is absent from data.
        adapter.selectedPosition =
            data.indexOfFirst { it.serviceType == selectedServiceType }
        adapter.list = data
        adapter.notifyDataSetChanged()

        this.actionBar = actionBar
    }

    fun selectServiceType(selectedServiceType: RetailStoreType) {
        currentServiceType = selectedServiceType

        actionBar.titleView.text = getServiceName(selectedServiceType)
        // Searches adapter.list, which setData made the same list as serviceList; the listener and
        // PayTypeStore are not touched here.
        adapter.selectedPosition =
            adapter.list.indexOfFirst { it.serviceType == selectedServiceType }
        adapter.notifyDataSetChanged()
    }
}
