/*
 * Both tests run inside retailStoreHome, which sets the shop properties around the body, and both
 * reach the pickup list through pickupRows. The store choice lives in LocationManager for the
 * whole JVM. Each test therefore clears it before the store tab is touched, because a kept store
 * makes that tab open the store selection instead of the prompt. The first test walks list, map,
 * confirm and back to the home; the second only list, map and back.
 */
package com.torlanix.px.selectstore

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.px.main.PxShopMainTest.Companion.retailStoreHome
import com.torlanix.px.main.PxShopMainTest.Companion.touch
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupMainFragment
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import com.torlanix.shopapp.ShopMainFragmentV2
import location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.RetailStorePickupAdapter

/**
 * Picking a pickup store in the stand-in's retail-store shop (3), from the home's store tab: the
 * prompt lists the stores that take pickup orders, a store opens on the map (no tiles: the key is
 * empty) with its detail, and the confirm button keeps it as the pickup store.
 */
@RunWith(RobolectricTestRunner::class)
class PickupStoreTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** The store prompt's list of pickup stores, opened by the home's store tab, once it has rows. */
    private fun pickupRows(main: MainActivity, px: PxShopMainFragment): RecyclerView {
        // Touchable 3 is the fourth tab, the store tab; with no store kept it puts the prompt into
        // content_frame.
        touch(px.binding.pxShopMainTab.touchables[3])
        var list: RetailStorePickupListFragment? = null
        // The lambda reassigns list on every pass. It stops only once the tagged child fragment
        // exists and has a view, because the prompt and its child are attached after the touch.
        settle {
            list = main.supportFragmentManager.findFragmentById(R.id.content_frame)?.childFragmentManager
                ?.findFragmentByTag("RetailStorePickupListFragment") as? RetailStorePickupListFragment
            list?.view != null
        }
        val rows = list!!.requireView().findViewById<RecyclerView>(R.id.retail_store_pickup_list_recycler_view)
        // A missing adapter counts as zero rows, so the wait keeps going until the stores arrive.
        settle { (rows.adapter?.itemCount ?: 0) > 0 }
        return rows
    }

    @Test
    fun theStoreTabListsThePickupStoresAndTheMapKeepsTheOnePicked() = retailStoreHome { main, px ->
        try {
            // No store chosen yet (the store choice outlives a test in this JVM).
            LocationManager.getInstance(main).setStoreId(null)
            val rows = pickupRows(main, px)
            // Every item is cast to StoreItem, so any other kind of row would throw here. The
            // asserted order is the order the adapter holds.
            val stores = (rows.adapter as RetailStorePickupAdapter).items.map { (it as RetailStorePickupAdapter.StoreItem).wrapper.name }
            assertEquals(listOf("Stand-in Store Central", "Stand-in Store East", "Stand-in Store North"), stores)

            // Position 1 is East. The lookup returns null for a row that is not laid out, which !!
            // turns into a failure.
            rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is RetailStorePickupMap }
            val map = main.supportFragmentManager.findFragmentById(R.id.content_frame) as RetailStorePickupMap
            settle { texts(map.requireView()).contains("Stand-in Store East") }
            assertTrue(texts(map.requireView()).containsAll(listOf("Stand-in Store East", "88 Harbour Road, East District")))

            map.requireView().findViewById<View>(R.id.retail_store_map_confirm_btn_view).performClick()
            // The condition never holds, so settle waits out its whole limit. This gives the
            // confirm's work time to finish before the kept store is read.
            settle(3_000) { false }
            val kept = LocationManager.getInstance(main)
            assertEquals(2, kept.getStoreId())
            assertEquals("Stand-in Store East", kept.getStoreName())

            // Back on the home, whose store tab now opens the store selection.
            settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2 }
            // Confirming returns to the home inside the same activity rather than finishing it.
            assertFalse(main.isFinishing)
            val again = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!
                .childFragmentManager.fragments.filterIsInstance<PxShopMainFragment>().single()
            touch(again.binding.pxShopMainTab.touchables[3])
            assertEquals(SelectRetailStoreActivity::class.java.name, FromTheStart.next(main)!!.component!!.className)
        } finally {
            // Uses the application context, and runs even when an assertion fails, so a later test
            // never starts with East kept.
            LocationManager.getInstance(RuntimeEnvironment.getApplication()).setStoreId(null)
        }
    }

    @Test
    fun backFromTheMapShowsTheStoreListAgain() = retailStoreHome { main, px ->
        LocationManager.getInstance(main).setStoreId(null)
        pickupRows(main, px).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is RetailStorePickupMap }
        // Back from the map must return to the prompt, not to the home; the fixed wait below lets
        // the back stack change before content_frame is read.
        main.onBackPressed()
        settle(3_000) { false }
        val shown = main.supportFragmentManager.findFragmentById(R.id.content_frame)
        assertTrue(shown.toString(), shown is RetailStorePickupMainFragment)
    }
}
