/*
 * Reaches O2OLocationListFragment through the sidebar's physical store item and checks how the
 * area filter narrows its store list. storeList opens the screen and waits until the adapter holds
 * all four stores in the order of all, so each test starts from the unfiltered list. The first
 * test picks an area from the store tree dialog and then opens a store's detail. The second test
 * drives the fragment's viewModel directly with loadArea, including an id the tree lacks.
 */
package com.torlanix.o2oshop

import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.navigationpage.SideBarTest
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import md.LocationListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The store locator, from the sidebar's physical store item: the shop's stores, the store tree's
 * cities and areas filtering them (on the stand-in, by the stores' city and area), a store's detail.
 */
@RunWith(RobolectricTestRunner::class)
class StoreLocatorTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * The unfiltered list in its expected order; every comparison with names is order-sensitive.
     */
    private val all = listOf("Stand-in Store Central", "Stand-in Store East", "Stand-in Store North", "Stand-in Warehouse")

    private fun storeList(): Pair<FragmentActivity, O2OLocationListFragment> {
        val sidebar = SideBarTest.openSidebar(FromTheStart.main())
        assertEquals("O2OLocationListFragment", SideBarTest.tap(sidebar, sidebar.getString(R.string.sidebar_item_physicalstore_info)))
        val screen = FromTheStart.open(SideBarTest.started!!) as FragmentActivity
        val list = screen.supportFragmentManager.fragments.filterIsInstance<O2OLocationListFragment>().single()
        // Both the wait and the later checks compare whole lists, so a list that is still loading
        // fails rather than partly matching.
        settle { names(list) == all }
        return screen to list
    }

    /** The stores the list holds (the screen shows the first few rows). */
    private fun names(list: O2OLocationListFragment) =
        (list.requireView().findViewById<RecyclerView>(R.id.location_recyclerview).adapter as LocationListAdapter).locationList.map { it.name }

    @Test
    fun theStoreListFiltersByAnAreaOfTheStoreTreeAndOpensAStoresDetail() {
        val (screen, list) = storeList()
        val title = screen.findViewById<TextView>(R.id.o2o_newstore_left_title)
        assertEquals("All areas", title.text.toString())
        assertEquals(all, names(list))

        title.performClick()
        val tree = ShadowDialog.getLatestDialog().findViewById<ExpandableListView>(R.id.store_tree_expandable_list)
        val rows = tree.expandableListAdapter
        // Group views are built straight from the adapter, so each must hold exactly one text; the
        // cities must come as Harbour City, then Hill County.
        assertEquals(listOf("Harbour City", "Hill County"), (0 until rows.groupCount).map { texts(rows.getGroupView(it, false, null, tree)).single() })
        // The city's second area row, as the expanded tree shows it, is tapped.
        val east = rows.getChildView(0, 1, false, null, tree)
        assertEquals(listOf("East District"), texts(east))
        east.performClick()
        settle { names(list) == listOf("Stand-in Store East") }
        assertEquals(listOf("Stand-in Store East"), names(list))
        assertEquals("East District", title.text.toString())
        // selectedId keeps the picked tree node, 12 for East District.
        assertEquals(12, list.viewModel.selectedId)

        // After the filter, the list's first row is its only store, East, whose tap starts the
        // detail screen.
        list.requireView().findViewById<RecyclerView>(R.id.location_recyclerview).getChildAt(0).performClick()
        val detail = FromTheStart.open(FromTheStart.next(screen)!!) as FragmentActivity
        assertTrue(detail.supportFragmentManager.fragments.any { it is O2OStoreDetailFragment })
        settle { texts(detail.window.decorView).contains("Stand-in Store East") }
        assertTrue(texts(detail.window.decorView).contains("Stand-in Store East"))
    }

    /** A city picks all its areas' stores; an id the tree doesn't hold leaves the list as it is. */
    @Test
    fun aPickedCityListsItsAreasStoresAndAnUnknownPickChangesNothing() {
        val (screen, list) = storeList()
        // Id 2 with kind City selects Hill County: the list becomes its areas' stores, North and
        // Warehouse, and the title becomes the city's name.
        list.viewModel.loadArea(2, "City")
        settle { names(list) == listOf("Stand-in Store North", "Stand-in Warehouse") }
        assertEquals(listOf("Stand-in Store North", "Stand-in Warehouse"), names(list))
        assertEquals("Hill County", screen.findViewById<TextView>(R.id.o2o_newstore_left_title).text.toString())

        // Id 99 is not in the tree; after a 2,000 wait the list and selectedId must still be Hill
        // County's.
        list.viewModel.loadArea(99, "Area")
        settle(2_000) { false }
        assertEquals(listOf("Stand-in Store North", "Stand-in Warehouse"), names(list))
        assertEquals(2, list.viewModel.selectedId)
    }
}
