/*
 * Shows a searchable list of nearby pickup stores and opens a map of those stores when the list
 * view model reports one. On start, the list view model loads nearby stores when shouldLoadStores
 * allows it. Search text goes through a debounced watcher to searchStores. View-model LiveData
 * events then show or hide the empty view and the list, and a store-list event pushes a
 * RetailStorePickupMap onto the back stack. The adapter is built once per fragment instance and
 * re-attached to each new RecyclerView, while observers are bound to the view's lifecycle.
 */
package com.torlanix.px.selectstore.pickuplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import settings.PickupKeyListener
import settings.RetailStorePickupAdapter
import settings.RetailStorePickupViewModel
import settings.RetailStoreListState
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.appcompat.ClearableEditText
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import app.navigation.FragmentNavigator
import kotlinx.coroutines.launch
import geo.LatLng2
import app.fragment.BaseFragment
import app.fragment.DebounceTextWatcher
import app.dratera.SearchFocusListener
import app.event.LayoutIds
import app.event.StringRes2
import app.event.ViewIds
import selectstore.SelectStoreViewModel
import kotlin.jvm.internal.Ref

class RetailStorePickupListFragment : ActionBarFragment(), BaseFragment {

    private lateinit var retailStoreSearch: ClearableEditText
    private lateinit var emptyViewGroup: Group
    private lateinit var recyclerView: RecyclerView
    lateinit var blurView: View

    /**
     * Scoped to this fragment, while storeViewModel is scoped to the host activity and shared with
     * its other fragments.
     */
    val listViewModel by viewModels<RetailStorePickupViewModel>()
    private val storeViewModel by activityViewModels<SelectStoreViewModel>()

    private lateinit var adapter: RetailStorePickupAdapter
    private lateinit var rootView: View

    /**
     * Clearing focus first lets the search field drop focus even when the back press is not
     * consumed; the result is whatever backHandled holds.
     */
    override fun handleBackPressed(): Boolean {
        retailStoreSearch.clearFocus()
        return backHandled
    }

    /**
     * Starts false, so back presses are not consumed by this fragment unless this flag is set.
     */
    var backHandled = false

    /** The store list whose map was opened last; a view made again is handed it once more. */
    private var openedListState: RetailStoreListState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than onCreateView so the same adapter outlives view
        // recreation, for example when returning from the map.
        adapter = RetailStorePickupAdapter(this, listViewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(getString(StringRes2.actionbar_title_select_retail_store_hour_delivery))
        (context as? SelectRetailStoreActivity)?.run {
            setBackButtonVisible(true)
            refreshToolbar()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(LayoutIds.retail_store_pickup_list_fragment, container, false)

        (rootView as? ViewGroup)?.let { it.layoutTransition.setAnimateParentHierarchy(false) }

        retailStoreSearch = rootView.findViewById(ViewIds.retail_store_pickup_list_search)
        emptyViewGroup = rootView.findViewById(ViewIds.retail_store_pickup_list_empty_view)
        recyclerView = rootView.findViewById(ViewIds.retail_store_pickup_list_recycler_view)
        blurView = rootView.findViewById(ViewIds.retail_store_address_select_fragment_blur)

        // Needed for onCreateOptionsMenu, and with it the action bar title, to be called at all.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        with(listViewModel) {
            // shouldLoadStores gates the load, since onStart runs again on every return to the
            // foreground; the load runs in viewModelScope, so it is not cancelled with the view.
            if (shouldLoadStores()) viewModelScope.launch { loadNearbyStores() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A mutable box for the previous search text, starting empty, handed to the watcher along
        // with the 250L delay.
        val previousSearch = Ref.ObjectRef<String>().apply { element = "" }
        retailStoreSearch.addTextChangedListener(DebounceTextWatcher(previousSearch, this, 250L) { keyword ->
            with(listViewModel) { viewModelScope.launch { searchStores(keyword) } }
        })

        recyclerView.run {
            layoutManager = LinearLayoutManager(this@RetailStorePickupListFragment.context)
            adapter = this@RetailStorePickupListFragment.adapter
        }
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // fresh one is registered for the next view.
        listViewModel.retailStoreListEvent.observe(viewLifecycleOwner, { state ->
            // Back from the map, the new view's observer gets the list already opened: skip it.
            if (state === openedListState) return@observe
            // The check above uses identity (===), so a new state object carrying an equal list
            // still opens the map.
            openedListState = state
            val nearbyStores = state.retailStoreList
            val navigator = FragmentNavigator().apply {
                containerId = ViewIds.content_frame
                // AddStack puts the map in content_frame on the back stack, so back returns here
                // and recreates this view.
                navigationType = FragmentNavigator.NavigationType.AddStack
                fragment = RetailStorePickupMap().apply {
                    // run returns this bundle as the arguments. The list is copied into an
                    // ArrayList because putParcelableArrayList takes only that type.
                    arguments = Bundle().run {
                        putBoolean("arg_is_retail_store_enable_mode", true)
                        putParcelableArrayList(
                            "arg_retail_store_list",
                            ArrayList(nearbyStores)
                        )
                        this
                    }
                }
            }

            navigator.navigate(context)
        })
        listViewModel.emptyViewVisibilityEvent.observe(viewLifecycleOwner, { state ->
            emptyViewGroup.isVisible = state.visible
        })
        listViewModel.listVisibilityEvent.observe(viewLifecycleOwner, { state ->
            recyclerView.isVisible = state.visible
        })
        retailStoreSearch.onFocusChangeListener = SearchFocusListener(this)
        retailStoreSearch.setOnKeyListener(PickupKeyListener(this, view))
        // Observed with the fragment itself as lifecycle owner, not viewLifecycleOwner.
        storeViewModel.currentLatLng.observe(this, PickupStateObserver())
    }

    private class PickupStateObserver : Observer<LatLng2> {
        override fun onChanged(currentLatLng: LatLng2) {

        }
    }

    companion object {
        @JvmField
        val tabTextPickup = StringRes2.select_retail_store_tab_text_pickup
    }
}
