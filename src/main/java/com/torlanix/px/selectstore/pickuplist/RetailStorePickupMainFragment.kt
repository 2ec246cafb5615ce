/*
 * Hosts two child fragments, the pickup list and SelectAreaFragment in enable mode, each in its
 * own container, and switches which one is visible. Both are added in one transaction the first
 * time no tagged list fragment exists, with the list shown and the area hidden. A radio-group
 * listener then drives showMode, which shows one child and hides the other. Back presses go to
 * whichever child is visible. Every method finds the children by the same two tag strings, so
 * those tags must stay in step.
 */
package com.torlanix.px.selectstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import settings.SettingsRadioListener
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import app.fragment.BaseFragment
import app.event.LayoutIds
import app.event.ViewIds

class RetailStorePickupMainFragment : ActionBarFragment(), BaseFragment {

    private lateinit var modeSwitch: RadioGroup

    /**
     * Name shows the pickup list fragment; Area shows SelectAreaFragment.
     */
    enum class PickupMode {
        Name,
        Area,
    }

    override fun handleBackPressed(): Boolean {
        childFragmentManager.run {
            val pickup = findFragmentByTag("RetailStorePickupListFragment") as RetailStorePickupListFragment
            val select = findFragmentByTag("SelectAreaFragment") as SelectAreaFragment
            // The list is checked first; when neither child is visible, false is returned and the
            // back press is left unconsumed.
            return when {
                pickup.isVisible -> pickup.handleBackPressed()
                select.isVisible -> select.handleBackPressed()
                else -> false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(LayoutIds.fragment_retail_store_pickup_main, container, false)
        modeSwitch = rootView.findViewById(ViewIds.retail_store_pickup_switch)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tag lookup keeps a recreated view, or children restored by the fragment manager,
        // from getting a second pair of fragments.
        if (childFragmentManager.findFragmentByTag("RetailStorePickupListFragment") == null) {
            val pickupListFragment = RetailStorePickupListFragment()
            val selectAreaFragment = SelectAreaFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_is_retail_store_enable_mode", true)
                }
            }
            // commitAllowingStateLoss lets the transaction run even after state is saved, at the
            // cost of losing it if state is restored later.
            childFragmentManager
                .beginTransaction()
                .add(
                    ViewIds.retail_store_pickup_list_container,
                    pickupListFragment,
                    "RetailStorePickupListFragment"
                )
                .add(
                    ViewIds.retail_store_pickup_area_container,
                    selectAreaFragment,
                    "SelectAreaFragment"
                )
                .show(pickupListFragment)
                .hide(selectAreaFragment)
                .commitAllowingStateLoss()
        }
        // The listener receives this fragment, through which showMode can be reached.
        modeSwitch.setOnCheckedChangeListener(SettingsRadioListener((this)))
    }

    /**
     * Each child is looked up again on every call, and a missing tag is simply skipped. For
     * example, Area with only the list present hides the list and shows nothing.
     */
    fun showMode(mode: PickupMode) {
        childFragmentManager.run {
            beginTransaction().run {
                val listFrag = findFragmentByTag("RetailStorePickupListFragment")
                val selectFrag = findFragmentByTag("SelectAreaFragment")
                when (mode) {
                    PickupMode.Name -> {
                        listFrag?.let { show(it) }
                        selectFrag?.let { hide(it) }
                    }
                    PickupMode.Area -> {
                        listFrag?.let { hide(it) }
                        selectFrag?.let { show(it) }
                    }
                }
                // Committed even when neither child was found, in which case the transaction is
                // empty.
                commitAllowingStateLoss()
            }
        }
    }
}
