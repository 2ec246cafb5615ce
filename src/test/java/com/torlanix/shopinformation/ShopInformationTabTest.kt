/*
 * Checks the two member links in the home header's brand banner, then the sidebar's about-us
 * entry, which starts a screen holding a ShopInformationTabFragment with a ViewPager. The page
 * titles must equal three string resources in order, and the first page must show the formatted
 * supplier name. Moving to the third page must bring up a CustomerServiceFragment whose list shows
 * the phone and e-mail rows.
 */
package com.torlanix.shopinformation

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.navigationpage.SideBarTest
import com.torlanix.shopinformation.customerservice.CustomerServiceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home's brand banner, and the sidebar's "about us", which opens the shop information: introduction, shopping notice and customer service from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ShopInformationTabTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Test
    fun aboutUsShowsTheIntroductionShoppingNoticeAndCustomerServiceTabs() {
        val main = standIn.main()
        // The home header's brand banner shows the shop's two member links (BrandIdentity).
        standIn.settle { texts(main.window.decorView).containsAll(listOf("Member benefits", "Member stores")) }
        assertTrue(texts(main.window.decorView).containsAll(listOf("Member benefits", "Member stores")))
        val sidebar = SideBarTest.openSidebar(main)
        assertEquals("ShopInformationTabFragment", SideBarTest.tap(sidebar, sidebar.getString(R.string.sidebar_item_aboutus)))
        val screen = standIn.open(SideBarTest.started!!) as FragmentActivity
        val page = screen.supportFragmentManager.fragments.filterIsInstance<ShopInformationTabFragment>().single()
        // The pager has no adapter until the page has set one up, so the test waits for the
        // adapter before reading its titles.
        standIn.settle { page.viewPager.adapter != null }
        val adapter = page.viewPager.adapter!!
        assertEquals(
            listOf(R.string.shop_information, R.string.shop_information_shopping, R.string.shop_information_customer_services).map { screen.getString(it) },
            (0 until adapter.count).map { adapter.getPageTitle(it).toString() },
        )
        standIn.settle(2_000) { false }
        // The supplier line is compared with shop_info_supplier_name formatted with the shop's
        // name, so the check follows any change to that resource's wording.
        assertTrue(texts(page.requireView()).contains(screen.getString(R.string.shop_info_supplier_name, "Stand-in Trading Co.")))
        // Position 2 is the customer service tab; the pager creates its fragment as a child
        // fragment, so the test waits for one that has a view.
        page.viewPager.currentItem = 2
        standIn.settle { page.childFragmentManager.fragments.any { it is CustomerServiceFragment && it.view != null } }
        val service = page.childFragmentManager.fragments.first { it is CustomerServiceFragment }
        val list = service.requireView().findViewById<RecyclerView>(R.id.customer_info_recyclerview)
        // Waiting on a condition that never holds lets the customer service reply be bound into
        // the list before its texts are read.
        standIn.settle(2_000) { false }
        assertTrue(texts(list).containsAll(listOf("02-2700-0000", "E-mail")))
    }
}
