/*
 * Logs a seed member in through LoginTest's memberZone, taps the zone's loyalty point row and
 * reads MemberLoyaltyPointFragment's view holder once it has loaded. points settles until the
 * progress bar is gone, then settles again on a condition that is never true. The first test
 * checks the balance, the earliest expiry and both lists for a member whose points expire. It then
 * opens the rules page from the menu and an order from a history row, and checks the URL each web
 * view loaded. The second test checks a member with no points due to expire.
 */
package brivanor.loyaltypoint

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointRuleFragment
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.module.login.LoginTest.Companion.memberZone
import com.torlanix.module.login.LoginTest.Companion.zoneRow
import com.torlanix.web.MyTelriNexDetailV2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The member zone's loyalty point row opens the member's balance, its earliest expiry, the valid
 * points by expiry date and the member's history; the help icon opens the rules page and an order
 * row its order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class MemberLoyaltyPointTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** The loyalty point screen as the member zone's row opens it for the seed member [account], once loaded. */
    private fun points(account: String, password: String): Pair<FragmentActivity, MemberLoyaltyPointView> {
        // memberZone logs in and returns the zone; zoneRow finds the row by its text.
        val zone = memberZone(account, password)
        zoneRow(zone, "Brivanor loyalty point").performClick()
        // The cast requires the row to open MemberLoyaltyPointActivity.
        val screen = standIn.open(standIn.next(zone)!!) as MemberLoyaltyPointActivity
        // viewHolder!! requires the fragment's view to be built.
        val view = screen.supportFragmentManager.fragments.filterIsInstance<MemberLoyaltyPointFragment>().single().viewHolder!!
        standIn.settle { view.progressBar.visibility == View.GONE }
        // The condition is false, so this settle runs its full length.
        standIn.settle(3_000) { false }
        return screen to view
    }

    /**
     * Finds the single WebViewWithControlsFragment and reads the URL its web view last loaded, as
     * Robolectric's shadow records it; getActiveWebView()!! requires a web view.
     */
    private fun webUrl(screen: FragmentActivity) =
        shadowOf(screen.supportFragmentManager.fragments.filterIsInstance<com.torlanix.web.WebViewWithControlsFragment>().single().getActiveWebView()!!).lastLoadedUrl

    @Test
    fun theZoneRowShowsTheMembersPointsAndOpensTheRulesAndAnOrder() {
        val (screen, view) = points("0912000001", "first-pass")
        // The first seed member has 120 points, 20 of which expire earliest.
        assertEquals("120", view.totalPointText.text.toString())
        assertEquals("20", view.earliestPointText.text.toString())
        assertEquals(screen.getString(R.string.member_loyalty_point_expire_date, "2026/12/31"), view.earliestDateText.text.toString())
        val history = texts(view.transactionRecyclerView)
        assertTrue(history.toString(), history.containsAll(listOf("Order reward", "+20", "Coupon exchange", "-30", "Welcome points", "+130")))
        // texts reads the list in order, so date text and point count alternate: 20 points with an
        // expiry date, then 100 permanent points.
        assertEquals(listOf(screen.getString(R.string.member_loyalty_point_invalid_date, "2026/12/31"), "20",
            screen.getString(R.string.member_loyalty_point_permanent_validity), "100"), texts(view.validPointRecyclerView))

        // The rules page opens from the help menu item in a new activity.
        shadowOf(screen).clickMenuItem(R.id.action_member_level_desc)
        val rules = standIn.open(standIn.next(screen)!!) as FragmentActivity
        assertTrue(rules.supportFragmentManager.fragments.single() is LoyaltyPointRuleFragment)
        assertEquals("https://localhost:${standIn.port}/V2/LoyaltyPoint/Instruction?shopId=0", webUrl(rules))

        // tap finds the history row by its text; the order's id then appears in the detail
        // redirect URL.
        tap(view.transactionRecyclerView, "Order reward")
        val order = standIn.open(standIn.next(screen)!!) as FragmentActivity
        assertTrue(order.supportFragmentManager.fragments.single() is MyTelriNexDetailV2Fragment)
        assertEquals("https://localhost:${standIn.port}/V2/LoyaltyPoint/TelriNexDetailRedirect?orderId=TG261120000001&shopId=0", webUrl(order))
    }

    @Test
    fun withNoPointsDueToExpireTheScreenSaysSoAndEveryLotIsPermanent() {
        val (screen, view) = points("0912000002", "second-pass")
        // With nothing due, the point text shows "-" and the date text shows the no-expiry string.
        assertEquals("-", view.earliestPointText.text.toString())
        assertEquals(screen.getString(R.string.member_loyalty_point_no_expire_point), view.earliestDateText.text.toString())
        val history = texts(view.transactionRecyclerView)
        assertTrue(history.toString(), history.containsAll(listOf("Welcome points", "+150", "-30")))
        assertFalse(history.contains("Order reward"))
        // Even positions hold the two lots' date texts, and both must be the permanent-validity
        // string.
        assertEquals(List(2) { screen.getString(R.string.member_loyalty_point_permanent_validity) }, texts(view.validPointRecyclerView).filterIndexed { i, _ -> i % 2 == 0 })
    }
}
