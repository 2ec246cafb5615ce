/*
 * Runs store and e-coupon use under Robolectric against the server FromTheStart sets up once for
 * the class. `detail` goes from the sidebar's coupon list item into the centre and then to a store
 * coupon's detail. `counterBarcode` continues from there to the in-store use screen. The tests
 * check both the screens and what the server recorded under member 1001's keys. The last test
 * routes straight to the use screen twice, once from a detail source and once from a history
 * source.
 */
package com.torlanix.module.coupon

import android.app.Activity
import android.view.View
import android.widget.Button
import app.router2.buildCouponOfflineUseRoute
import com.torlanix.FromTheStart
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailActivity
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponInfoDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponSource
import com.torlanix.module.login.LoginTest
import com.torlanix.navigationpage.SideBarTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.AppRouter

/**
 * Store coupons, from the sidebar's coupon list item: a coupon's detail and its use in a store;
 * then the rules: a coupon used in the app is used once the member confirms, a refused use shows
 * the shop's message, and an e-coupon is verified from its detail, then shown from the use
 * history as used at the store.
 */
@RunWith(RobolectricTestRunner::class)
class StoreCouponTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * Waits for the text, then reads the screen again, so the caller gets a boolean to assert on.
     */
    private fun shows(screen: Activity, text: String): Boolean {
        standIn.settle { standIn.texts(screen.window.decorView).contains(text) }
        return standIn.texts(screen.window.decorView).contains(text)
    }

    /** The store coupon [title]'s detail, from the sidebar of [main] through the coupon centre's list. */
    private fun detail(main: MainActivity, title: String): Activity {
        val sidebar = SideBarTest.openSidebar(main)
        // SideBarTest.tap returns the started screen's class name, and SideBarTest.started holds
        // that intent, which the next line opens.
        assertEquals("CouponMainActivity", SideBarTest.tap(sidebar, sidebar.getString(R.string.sidebar_item_couponlist)))
        val centre = standIn.open(SideBarTest.started!!)
        // With `&&`, the second wait runs only once the first text has shown.
        assertTrue(shows(centre, "Free coffee") && shows(centre, "10% off shoes"))

        // LoginTest.zoneRow finds a row by its title in any screen, here in the centre's list.
        LoginTest.zoneRow(centre, title).performClick()
        val detail = standIn.open(standIn.next(centre)!!)
        assertEquals(ShopCouponDetailActivity::class.java, detail.javaClass)
        assertTrue(shows(detail, title))
        return detail
    }

    /** The store coupon [title]'s in-store use, from its detail's button. */
    private fun counterBarcode(main: MainActivity, title: String): Activity {
        val detail = detail(main, title)
        // The detail names the store the coupon is for.
        assertTrue(shows(detail, "Stand-in Store Central"))
        val button = detail.findViewById<Button>(R.id.coupon_detail_bottom)
        // For this coupon, the detail's bottom button offers the barcode display.
        assertEquals(detail.getString(R.string.coupon_offline_use_barcode_display), button.text.toString())

        button.performClick()
        return standIn.open(standIn.next(detail)!!)
    }

    @Test
    fun aStoreCouponShowsItsBarcodeAtTheCounterAndIsUsedForTheMember() {
        val main = standIn.main()
        // Logs in with its default account; the server keys below are for member 1001.
        LoginTest.memberZone(main = main)
        val use = counterBarcode(main, "Free coffee")
        assertEquals(CouponOfflineUseActivity::class.java, use.javaClass)
        assertTrue(shows(use, "Free coffee at the counter") && shows(use, "SC1"))
        // Reaching the use screen records coupon 1 as used under "shopCouponUses:1001".
        assertTrue(standIn.server.shop().member("shopCouponUses:1001").has("1"))
    }

    @Test
    fun aStoreCouponUsedInTheAppIsUsedOnceTheMemberConfirmsAndShowsItsSerialNumber() {
        val main = standIn.main()
        LoginTest.memberZone(main = main)
        val detail = detail(main, "10% off shoes")
        val button = detail.findViewById<Button>(R.id.coupon_detail_bottom)
        // For this coupon, the same bottom button offers use at the store instead.
        assertEquals(detail.getString(R.string.detail_action_use_at_store), button.text.toString())
        button.performClick()
        // button1 is the dialog's positive button, so this confirms the use.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertTrue(shows(detail, "SC2"))
        // Once used, the coupon cannot be used again from this button.
        assertFalse(button.isEnabled)
        assertTrue(standIn.server.shop().member("shopCouponUses:1001").has("2"))
    }

    @Test
    fun withoutALoginTheShopRefusesTheUseAndItsMessageShows() {
        // No login is done here, yet the use screen still opens; only the shop's reply is refused.
        counterBarcode(standIn.main(), "Free coffee")
        standIn.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please log in to use this coupon.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anECouponIsVerifiedFromItsDetailThenShownFromTheHistoryAsUsedAtTheStore() {
        val main = standIn.main()
        LoginTest.memberZone(main = main)
        // Routes straight to the use screen for e-coupon 21 with slave 7; only the source differs
        // between calls.
        fun use(from: CouponSource): Activity {
            AppRouter.buildCouponOfflineUseRoute(
                CouponOfflineUseActivityArgs(CouponInfoDataWrapper(21, 7, "ECoupon", from), null)
            ).navigate(main, null)
            return standIn.open(standIn.next(main)!!)
        }
        // "EC", then coupon 21 and slave 7, each zero-padded to six digits.
        val code = "EC000021000007"
        val verified = use(CouponSource.Detail)
        assertTrue(shows(verified, "E-coupon 21") && shows(verified, code))
        // The verification is recorded under the key "21/7".
        assertTrue(standIn.server.shop().member("couponUses:1001").has("21/7"))

        val history = use(CouponSource.History)
        assertTrue(shows(history, code))
        // From history, one line ends with the store's name.
        assertTrue(standIn.texts(history.window.decorView).any { it.endsWith("Stand-in Store Central") })
    }
}
