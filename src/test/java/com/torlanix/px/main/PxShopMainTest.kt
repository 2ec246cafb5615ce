package com.torlanix.px.main

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.galdatec.PayTypeStore
import com.torlanix.FromTheStart
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.cms.CustomPageFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupMainFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import store.RetailStoreType

/**
 * The stand-in's retail-store shop (3), booted from the start in retail-store mode: the home tab
 * shows the retail-store home with the channel tabs the stand-in answers; a channel tab shows its
 * CMS custom page, and the store tab opens the store prompt while no store is chosen, else the
 * store selection.
 */
@RunWith(RobolectricTestRunner::class)
class PxShopMainTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** A tap on [view]: a touch down and up, as the tab layout's tabs take it. */
        fun touch(view: View) {
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        }

        /** Runs [test] on the retail-store shop (3) booted from the start: its main screen and the home's retail-store home. */
        fun retailStoreHome(test: (main: MainActivity, px: PxShopMainFragment) -> Unit) {
            System.setProperty("shop.id", "3")
            System.setProperty("shop.retail.store", "true")
            try {
                val main = FromTheStart.main()
                val home = main.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopMainFragmentV2
                test(main, home.childFragmentManager.fragments.filterIsInstance<PxShopMainFragment>().single())
            } finally {
                System.clearProperty("shop.id")
                System.clearProperty("shop.retail.store")
            }
        }
    }

    @Test
    fun retailStoreHomeShowsTheChannelTabsTheirPagesAndTheStorePrompt() {
        retailStoreHome { main, px ->
            val tabs = px.binding.pxShopMainTab
            assertEquals(
                listOf("Home", "Store deals", "Weekly picks", "Pick a store"),
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() },
            )

            touch(tabs.touchables[2])
            FromTheStart.settle { px.childFragmentManager.fragments.filterIsInstance<CustomPageFragment>().any {
                it.isResumed && FromTheStart.texts(it.requireView()).contains("This week's picks") } }
            assertEquals(2, px.binding.pxShopMainViewPager.currentItem)

            touch(tabs.touchables[3])
            FromTheStart.settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is RetailStorePickupMainFragment }
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) is RetailStorePickupMainFragment)
            assertEquals(RetailStoreType.RetailStore, PayTypeStore.currentType)

            // Back from the prompt: the home again, with its tabs. With a store chosen, the
            // store tab opens the store selection, which goes back when done.
            main.onBackPressed()
            FromTheStart.settle { main.supportFragmentManager.findFragmentById(R.id.content_frame) is ShopMainFragmentV2 }
            val again = main.supportFragmentManager.findFragmentById(R.id.content_frame)!!
                .childFragmentManager.fragments.filterIsInstance<PxShopMainFragment>().single()
            assertEquals(4, again.binding.pxShopMainTab.tabCount)
            LocationManager.getInstance(main).setStoreId(1)
            touch(again.binding.pxShopMainTab.touchables[3])
            val select = FromTheStart.next(main)!!
            assertEquals(SelectRetailStoreActivity::class.java.name, select.component!!.className)
            assertEquals("Back", select.extras!!.keySet().filter { it.endsWith("finishAction") }.map { select.getStringExtra(it) }.single())
        }
    }
}
