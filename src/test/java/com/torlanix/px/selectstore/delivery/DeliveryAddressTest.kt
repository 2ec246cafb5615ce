package com.torlanix.px.selectstore.delivery

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.shipping.type.ShippingType
import com.google.android.material.tabs.TabLayout
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.R
import com.torlanix.px.main.PxShopMainTest.Companion.retailStoreHome
import com.torlanix.px.main.PxShopMainTest.Companion.touch
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupListFragment
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import androidx.recyclerview.widget.RecyclerView
import storelist.RetailStoreListAdapter
import location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The store selection's delivery tab in the stand-in's retail-store shop (3): an address typed in
 * is offered as a suggestion, its confirm popup sends it to the stand-in, and the store that
 * delivers there is kept and shown; its section lists the stores that deliver there.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Test
    fun theDeliveryTabConfirmsAnAddressAndKeepsTheStoreThatDeliversThere() = retailStoreHome { main, px ->
        try {
            // A pickup store was chosen before (PickupStoreTest), so the home's store tab opens
            // the store selection.
            LocationManager.getInstance(main).run {
                setStoreId(2)
                setShippingType(ShippingType.RetailStorePickup.name)
                setAddress("")
            }
            touch(px.binding.pxShopMainTab.touchables[3])
            val select = FromTheStart.open(FromTheStart.next(main)!!) as SelectRetailStoreActivity

            // The route's first tab, store delivery, shows the address screen; pickup is beside it.
            val tabs = select.findViewById<TabLayout>(R.id.select_retail_store_tabs)
            assertEquals(
                listOf(select.getString(R.string.select_retail_store_tab_delivery), select.getString(R.string.select_retail_store_tab_text_pickup)),
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
            )
            val screen = select.supportFragmentManager.findFragmentById(R.id.content_frame) as RetailStoreAddressSelectFragment

            screen.addressEditText.setText("12 Harbour Road")
            settle { (screen.autoFillRecyclerView.adapter?.itemCount ?: 0) > 0 }
            screen.autoFillRecyclerView.measure(0, 0)
            screen.autoFillRecyclerView.layout(0, 0, 1000, 1000)
            screen.autoFillRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            settle { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            settle { screen.deliveryStoreSectionLayout.visibility == View.VISIBLE }
            assertEquals("Stand-in Store Central", screen.deliveryStoreName.text.toString())
            val kept = LocationManager.getInstance(main)
            assertTrue(kept.hasDeliveryStore())
            assertEquals(1, kept.getStoreId())
            assertEquals("12 Harbour Road", kept.getAddress())

            // The section lists the stores that deliver there, the kept one checked.
            screen.deliveryStoreSectionLayout.performClick()
            var popup: RetailStoreListPopup? = null
            settle {
                popup = screen.childFragmentManager.findFragmentByTag("StoreListPopup") as? RetailStoreListPopup
                (popup?.view?.findViewById<RecyclerView>(R.id.store_list)?.adapter?.itemCount ?: 0) > 0
            }
            val stores = (popup!!.requireView().findViewById<RecyclerView>(R.id.store_list).adapter as RetailStoreListAdapter).orderList
            assertEquals(listOf("Stand-in Store Central"), stores.filter { it.isDeleteState }.map { it.store.name })

            // The pickup tab swaps in the pickup store list.
            tabs.getTabAt(1)!!.select()
            assertTrue(select.supportFragmentManager.findFragmentById(R.id.content_frame) is RetailStorePickupListFragment)
        } finally {
            LocationManager.getInstance(RuntimeEnvironment.getApplication()).run {
                setStoreId(null)
                setAddress("")
            }
        }
    }
}
