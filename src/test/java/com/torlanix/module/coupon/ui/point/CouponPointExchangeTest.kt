package com.torlanix.module.coupon.ui.point

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.module.login.LoginTest.Companion.memberZone
import com.torlanix.module.login.LoginTest.Companion.zoneRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The member zone's point exchange row opens the coupons on offer for points with the member's
 * balance; exchanging one spends its points on the stand-in, and a coupon costing more than the
 * balance can't be exchanged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CouponPointExchangeTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private val shop get() = standIn.server.shop()

    /** The seed members' points and coupons are theirs again for the test classes after. */
    @After
    fun forgetTheExchanges() {
        shop.members.keys.removeIf { it.matches(Regex("(points|pointCoupons):100[12]")) }
    }

    /** The point exchange list as the member zone's row opens it for the seed member [account], once loaded. */
    private fun exchangeList(account: String, password: String): Pair<FragmentActivity, CouponPointExchangeListActivity> {
        val zone = memberZone(account, password)
        zoneRow(zone, "Brivanor coupon point exchange").performClick()
        val list = standIn.open(standIn.next(zone)!!) as CouponPointExchangeListActivity
        standIn.settle { list.loadingView.visibility == View.GONE }
        return zone to list
    }

    private fun shown(list: Activity) = standIn.texts(list.findViewById(android.R.id.content))

    private fun button(list: Activity, coupon: String): Button {
        val rows = list.findViewById<ViewGroup>(R.id.coupon_point_exchange_list)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.coupon_point_exchange_item_title).text == coupon }
            .findViewById(R.id.coupon_point_exchange_item_button)
    }

    /** Taps [coupon]'s button and confirms; the list's points once loaded again. Returns the confirmation's question. */
    private fun exchange(list: Activity, coupon: String): String {
        ShadowDialog.reset()
        button(list, coupon).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val question = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        val points = shown(list).first()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        standIn.settle { shown(list).first() != points }
        return question
    }

    @Test
    fun theZoneRowListsTheCouponsForPointsAndAnExchangeSpendsThem() {
        val (_, list) = exchangeList("0912000001", "first-pass")
        assertEquals(listOf("Points 120", "NT$100 off", "Points 100", "NT$300 off", "Not enough points"), shown(list))
        assertFalse(button(list, "NT$300 off").isEnabled)

        assertEquals("Exchange 100 points for NT$100 off?", exchange(list, "NT$100 off"))
        assertEquals(listOf("Points 20", "NT$100 off", "Not enough points", "NT$300 off", "Not enough points"), shown(list))
        assertEquals(100, shop.member("points:1001")["Spent"].asInt)
        assertEquals(listOf(301), shop.member("pointCoupons:1001")["list"].asJsonArray.map { it.asJsonObject["Id"].asInt })
    }

    @Test
    fun theBalanceAfterAnExchangeIsTheOneTheLoyaltyPointPageShows() {
        // Member 1002's own balance (350) covers both coupons; after the dearer one neither.
        val (zone, list) = exchangeList("0912000002", "second-pass")
        assertEquals(listOf("Points 350", "NT$100 off", "Points 100", "NT$300 off", "Points 300"), shown(list))
        exchange(list, "NT$300 off")
        assertEquals(listOf("Points 50", "NT$100 off", "Not enough points", "NT$300 off", "Not enough points"), shown(list))

        zoneRow(zone, "Brivanor loyalty point").performClick()
        val points = (standIn.open(standIn.next(zone)!!) as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<MemberLoyaltyPointFragment>().single().viewHolder!!
        standIn.settle { points.progressBar.visibility == View.GONE }
        assertEquals("50", points.totalPointText.text.toString())
    }
}
