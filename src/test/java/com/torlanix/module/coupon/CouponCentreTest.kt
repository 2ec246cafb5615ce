/*
 * Runs the coupon centre end to end under Robolectric against the server FromTheStart sets up once
 * for the class, and then checks two units directly. The first test selects shop 2 through a
 * system property and logs in from the cart tab. It opens the Coupon tab and walks from the list
 * to a detail, takes the coupon, and follows on to its products, the "my coupons" tab and the
 * in-store barcode. Its assertions check both what the screens show and what the server recorded.
 * `tapAndOpen` ties the steps together by tapping a label's listening ancestor and opening
 * whatever that tap started. The other tests check ECouponMapper's status order and how a new
 * intent updates the tab state.
 */
package com.torlanix.module.coupon

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.module.coupon.model.Coupon.CouponStatus
import com.torlanix.module.coupon.model.ECouponMapper
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.login.LoginTest
import com.torlanix.nineyirouter.routeargs.argsgen.CouponMainActivityArgs
import com.torlanix.module.coupon.ui.CouponMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewmodel.CouponMainViewModel
import java.time.Duration

/**
 * The coupon centre, from the Coupon tab of the stand-in's second shop, its member logged in
 * (on the login page the cart tab leads to): the shop's e-coupons with their states, an expired
 * coupon's detail, a coupon's detail, taking it (kept by the stand-in) and the member's coupons then listing it; the coupon's
 * products, and its in-store use. Then the state rule the screens show.
 */
@RunWith(RobolectricTestRunner::class)
class CouponCentreTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /**
     * Every label in the screen's window, in view-tree order; the tests rely on that order to find
     * a coupon's state label beside its title.
     */
    private fun shown(screen: Activity) = standIn.texts(screen.window.decorView)

    /**
     * Unlike the helpers in other classes, this one does not skip hidden views.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps what shows [text] (its row, when the text itself takes no tap) and opens what that starts. */
    private fun tapAndOpen(screen: Activity, text: String): Activity {
        var target = find(screen.window.decorView, text)!!
        // Climbs to the first ancestor that has a click listener, because a row's label often has
        // none of its own.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
        return standIn.open(standIn.next(screen)!!)
    }

    @Test
    fun theCouponTabListsTheShopsCouponsAndATakenCouponJoinsMyCoupons() {
        // Selects shop 2, and `server.shop("2")` below reads the same shop. The finally block
        // clears the property even when an assertion fails, so later tests run without it.
        System.setProperty("shop.id", "2")
        try {
            val main = standIn.main()
            // Logging in on the page the cart tab led to leaves the member logged in for the
            // coupon tab.
            LoginTest.logIn(LoginTest.tap(main, NavigationAction.NavToCart), "0912000002", "second-pass")
            // Runs the main looper for one second, so work posted by the login completes before
            // the tab switch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val centre = LoginTest.tap(main, NavigationAction.NavToCoupon) as FragmentActivity
            standIn.settle { shown(centre).contains("Autumn NT$50 off") }
            val list = shown(centre)
            val context = RuntimeEnvironment.getApplication()
            // A coupon's state label sits two texts after its title; a title at index 4 puts its
            // label at index 6.
            for ((title, state) in listOf(
                "NT$100 off a NT$1000 order" to R.string.coupon_take,
                "10% off everything" to R.string.coupon_take,
                "Autumn NT$50 off" to R.string.coupon_expire,
            )) assertEquals(context.getString(state), list[list.indexOf(title) + 2])

            // An expired coupon's button only says so again (the code's own message); nothing is taken.
            val expired = tapAndOpen(centre, "Autumn NT$50 off")
            // Waits for the detail to load, shown by its expired label appearing.
            standIn.settle { shown(expired).contains(context.getString(R.string.coupon_expire)) }
            // The expired button's tap raises a toast with the same expired string, and no coupon
            // is taken.
            find(expired.window.decorView, context.getString(R.string.coupon_expire))!!.performClick()
            assertEquals(context.getString(R.string.coupon_expire), ShadowToast.getTextOfLatestToast())

            // Opened from the centre, which is still alive behind the expired detail.
            val detail = tapAndOpen(centre, "NT$100 off a NT$1000 order")
            assertEquals(CouponDetailActivity::class.java, detail.javaClass)
            standIn.settle { shown(detail).contains(context.getString(R.string.coupon_take)) }
            find(detail.window.decorView, context.getString(R.string.coupon_take))!!.performClick()
            // Waits for the button to switch to the taken label, which marks the take as complete.
            standIn.settle { shown(detail).contains(context.getString(R.string.coupon_taken)) }
            assertTrue(shown(detail).contains(context.getString(R.string.coupon_taken)))
            // The server keeps member 1002's taken e-coupons under "ecoupons:1002"; the list must
            // hold exactly one, Id 501.
            val kept = standIn.server.shop("2")!!.member("ecoupons:1002").getAsJsonArray("list")
            assertEquals(listOf(501L), kept.map { it.asJsonObject["Id"].asLong })

            // Reached through the detail's products link, which is found by its localized label.
            val products = tapAndOpen(detail, context.getString(R.string.coupon_detail_products))
            assertEquals(CouponProductActivity::class.java, products.javaClass)
            standIn.settle { shown(products).any { it.startsWith("Canvas tote bag") } }
            assertTrue(shown(products).toString(), shown(products).contains("NT$100 off a NT$1000 order"))
            // The product row's text begins with the name and may carry more after it, so the full
            // text is read before it is tapped.
            val bag = shown(products).first { it.startsWith("Canvas tote bag") }
            val page = tapAndOpen(products, bag) as FragmentActivity
            // The product page's first fragment carries sale page 102 in its arguments.
            assertEquals("ProductPageActivity 102", page.javaClass.simpleName + " " +
                page.supportFragmentManager.fragments.first().requireArguments().get("ProductFirstScreenFragment.sale.page.id"))

            // Tab 1 lists only the member's coupons, so the taken one appears and the untaken "10%
            // off everything" does not.
            centre.findViewById<TabLayout>(R.id.coupon_main_tabs).getTabAt(1)!!.select()
            standIn.settle { shown(centre).contains("NT$100 off a NT$1000 order") }
            val mine = shown(centre)
            assertEquals(context.getString(R.string.coupon_taken), mine[mine.indexOf("NT$100 off a NT$1000 order") + 2])
            assertTrue(mine.toString(), "10% off everything" !in mine)
            // Back on tab 0, the shop list now shows the taken state as well.
            centre.findViewById<TabLayout>(R.id.coupon_main_tabs).getTabAt(0)!!.select()
            standIn.settle { shown(centre).contains("Autumn NT$50 off") }
            val list2 = shown(centre)
            assertEquals(context.getString(R.string.coupon_taken), list2[list2.indexOf("NT$100 off a NT$1000 order") + 2])

            // The taken coupon's in-store use shows its barcode.
            val code = String.format("EC%06d%06d", 501, kept[0].asJsonObject["SlaveId"].asLong)
            // Reached from the detail after the take, so the SlaveId the server assigned applies;
            // SlaveId 7 would give "EC000501000007".
            val use = tapAndOpen(detail, context.getString(R.string.coupon_offline_use_barcode_display))
            standIn.settle { shown(use).contains(code) }
            assertTrue(shown(use).toString(), shown(use).contains(code))
        } finally {
            // Runs whether the test passes or fails.
            System.clearProperty("shop.id")
        }
    }

    @Test
    fun aCouponIsUsedExpiredTakenOrAvailableByItsCopyAndDates() {
        // A fixed clock. The defaults put a coupon one millisecond inside its window, with coupons
        // left and not taken, so only the overridden fields decide each case.
        val now = 1_800_000_000_000L
        // A non-zero slaveId is what makes a coupon count as taken in these cases.
        fun coupon(slaveId: Long = 0, used: Boolean = false, start: Long = now - 1, end: Long = now + 1, left: Int = 5) =
            ECouponDetail().apply {
                SlaveId = slaveId; IsUsed = used; CouponTotalCount = left
                // Only the middle argument carries the time, as epoch milliseconds in a string.
                StartDateTime = TorlanixDate("", start.toString(), "")
                EndDateTime = TorlanixDate("", end.toString(), "")
            }
        // The pairs show precedence. A used coupon whose time is past reads USED. A taken coupon
        // whose time is past reads AFTER_USE_TIME, while an untaken one reads AFTER_COLLECT_TIME.
        // A taken coupon with none left reads COLLECTED, while an untaken one reads
        // NO_MORE_COUPONS.
        assertEquals(
            listOf(
                CouponStatus.USED, CouponStatus.AFTER_USE_TIME, CouponStatus.COLLECTED,
                CouponStatus.BEFORE_COLLECT_TIME, CouponStatus.AFTER_COLLECT_TIME, CouponStatus.NO_MORE_COUPONS,
                CouponStatus.AVAILABLE,
            ),
            listOf(
                coupon(slaveId = 7, used = true, end = now - 1), coupon(slaveId = 7, end = now - 1), coupon(slaveId = 7, left = 0),
                coupon(start = now + 1), coupon(end = now - 1), coupon(left = 0),
                coupon(),
            ).map { ECouponMapper.status(it, now) },
        )
    }

    /** The coupon screen, opened again while it runs, takes the new intent's tab and sub-tab. */
    @Test
    fun aNewIntentsTabIsTaken() {
        // setup() takes the activity through create, start and resume with the "list"/"Coupon"
        // arguments.
        val screen = Robolectric.buildActivity(CouponMainActivity::class.java,
            Intent().putExtras(CouponMainActivityArgs("list", "Coupon").toBundle())).setup()
        // Delivers the second arguments to the running activity through onNewIntent.
        screen.newIntent(Intent().putExtras(CouponMainActivityArgs("myecoupon", "ecoupon").toBundle()))
        // A ViewModelProvider on the same activity returns the instance that activity already
        // holds, so this reads the state the new intent set.
        val state = ViewModelProvider(screen.get())[CouponMainViewModel::class.java]
        assertEquals(listOf("myecoupon", "ecoupon"), listOf(state.tab, state.subTab))
    }
}
