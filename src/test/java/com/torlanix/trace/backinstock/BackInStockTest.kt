/*
 * Walks a member through the app under Robolectric. The member's id and code go into the default
 * preferences. The home article, the members' page and the product card are tapped in turn, and
 * the alert dialog is filled in and confirmed. The trace screen's third tab is then checked before
 * and after one alert is deleted. Each tapped screen is opened with FromTheStart.next and open,
 * and settle holds each step until its text shows.
 */
package com.torlanix.trace.backinstock

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.brivono.dialog.BrivoNoDialogFragment
import com.torlanix.cms.CmsHomeTest.Companion.find
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.product.ProductPageActivity
import com.torlanix.trace.FavoriteListTest
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A sold-out product's back-in-stock alert, set on its page, is listed in the trace screen's back-in-stock tab until cancelled there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class BackInStockTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @After
    fun backToShop0() {
        // Clears it whether or not the test set it, so a later test does not inherit the shop this
        // one ran on.
        System.clearProperty("shop.id")
    }

    @Test
    fun aSoldOutProductsAlertIsListedUntilCancelled() {
        val main = FavoriteListTest.shop2Main()
        // commit() writes synchronously, so the member is stored before the first tap below.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
            .putLong("com.login.member.member.id", 1001L).putString("com.login.member.member.code", "M1001").commit()
        // The home's "Members' corner" article opens the members' page, whose card opens the product.
        val home = main.findViewById<View>(R.id.content_frame)
        settle { shows(home, "Members' corner") }
        tap(home, "Members' corner")
        // next gives the screen the tap started; the !! fails the test here if the tap opened
        // nothing.
        val members = FromTheStart.open(FromTheStart.next(main)!!)
        settle { shows(members.window.decorView, "Leather belt") }
        tap(members.window.decorView, "Leather belt")
        val page = FromTheStart.open(FromTheStart.next(members)!!) as ProductPageActivity
        val screen = page.window.decorView
        settle { shows(screen, "Btn back in stock alert") }
        tap(screen, "Btn back in stock alert")
        var dialog: BrivoNoDialogFragment? = null
        // The dialog is caught inside the wait. as? yields null when the tag holds no fragment or
        // another kind, which keeps the wait going.
        settle { (page.supportFragmentManager.findFragmentByTag("BackInStock") as? BrivoNoDialogFragment)?.also { dialog = it } != null }
        dialog!!.email.setText("member@stand-in.test")
        dialog!!.root.findViewById<View>(R.id.back_in_stock_alert_dialog_button).performClick()
        settle { shows(screen, "Btn cancel back in stock alert") }
        assertTrue(texts(screen).toString(), shows(screen, "Btn cancel back in stock alert"))

        val trace = FavoriteListTest.favoriteTab(main)
        trace.findViewById<TabLayout>(R.id.trace_tab).getTabAt(2)!!.select()
        // The recycler exists only once the tab's content is built, so a missing view counts as
        // not ready rather than failing.
        settle { trace.findViewById<ViewGroup>(R.id.delivery_notice_list_recycler)?.let { shows(it, "Leather belt") } == true }
        val list = trace.findViewById<ViewGroup>(R.id.delivery_notice_list_recycler)
        assertTrue(texts(list).toString(), shows(list, "Leather belt", "Wool scarf", "Linen shirt"))
        (0 until list.childCount).map { list.getChildAt(it) }.single { find(it, "Leather belt") != null }
            .findViewById<View>(R.id.back_in_stock_delete).performClick()
        // The delete just tapped is in the single row holding Leather belt; single fails if no row
        // or more than one row matches.
        settle { !shows(list, "Leather belt") }
        assertFalse(texts(list).toString(), shows(list, "Leather belt"))
        assertTrue(texts(list).toString(), shows(list, "Wool scarf", "Linen shirt"))
    }
}
