/*
 * Logs a member in, opens the Member tab, and reads the zone's RecyclerView through the shared
 * zoneList helper, which MemberLevelTest also uses. zoneList waits until the fragment has its data
 * and is resumed before returning the list. opens taps one row and reports what the tap produced,
 * checking in a fixed order: a started activity, a dialog fragment, a page that replaced the zone,
 * then a plain dialog. It closes each result it finds, so the zone is back in front before the
 * next row is tapped.
 */
package com.torlanix.brivanor.v2

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.dashboard.MemberCardViewHolder
import app.dalmeren.BrivaNorData
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.login.LoginTest
import memberstate.MemberZoneAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The member zone as the Member tab opens it after login: the member's own card (name, card,
 * points) and order counters, and each shortcut row opening its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class BrivaNorFragmentV2Test {
    companion object {
        /**
         * Every test here drives the app through this one FromTheStart object.
         */
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** The zone's list once its data has loaded. */
        fun zoneList(zone: FragmentActivity): RecyclerView {
            // The condition is always false, so this settle just gives the zone time to attach its
            // fragment; single() fails the test if no BrivaNorFragmentV2, or more than one, is
            // attached.
            standIn.settle(1_000) { false }
            val fragment = zone.supportFragmentManager.fragments.filterIsInstance<BrivaNorFragmentV2>().single()
            // Rows exist only after brivaNorData has loaded, and reading the view of a fragment
            // that is not resumed could return a list that is not laid out yet.
            standIn.settle { fragment.brivaNorData != null && fragment.isResumed }
            return fragment.requireView().findViewById(R.id.brivanor_recyclerview)
        }
    }

    /** What a tap on the row at [position] opens: the screen it starts (its route key or class), the page put in the zone's place, or the dialog it shows. */
    private fun opens(zone: FragmentActivity, position: Int): String {
        // Clears earlier dialogs so that getLatestDialog below can only return a dialog opened by
        // this tap.
        ShadowDialog.reset()
        zoneList(zone).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        standIn.settle(2_000) { false }
        // A started activity is checked first; nextStartedActivity also consumes it, so the next
        // row does not see it. Router starts carry their target under "key", and direct starts
        // fall back to the class name.
        shadowOf(zone).nextStartedActivity?.let { return it.getStringExtra("key") ?: it.component!!.className }
        val shown = zone.supportFragmentManager.fragments.last()
        // The dialog is dismissed so that the next row's tap reaches the zone and not the dialog.
        if (shown is DialogFragment) return "dialog ${shown.javaClass.simpleName}".also { shown.dismiss() }
        // A page that replaced the zone is popped, so the zone's list is back on screen for the
        // next tap.
        if (shown !is BrivaNorFragmentV2) return shown.javaClass.name.also { zone.supportFragmentManager.popBackStackImmediate() }
        // If the tap started nothing, shows no page and opens no dialog, the result is "nothing".
        return ShadowDialog.getLatestDialog()?.let { "dialog ${it.javaClass.simpleName}".also { _ -> it.dismiss() } } ?: "nothing"
    }

    @Test
    fun theMemberTabShowsTheMembersCardAndEachShortcutOpensItsScreen() {
        val zone = LoginTest.memberZone("0912000001", "first-pass")
        // Texts come in screen order, so the card's name, card name and points are the first
        // three.
        val texts = standIn.texts(zoneList(zone))
        // The non-CRM card: the member's name, the shop's card name (the shop's name) and the member's points.
        assertEquals(listOf("Stand-in Member", "Membercard card name non crm Stand-in Shop", "120"), texts.take(3))

        // The filter keeps each BrivaNorData's adapter index, so non-shortcut items such as the
        // card are skipped but positions still match the adapter.
        @Suppress("UNCHECKED_CAST")
        val rows = (zoneList(zone).adapter as MemberZoneAdapter<Any>).items.withIndex()
            .filter { it.value is BrivaNorData }.map { (it.value as BrivaNorData).itemType.toString() to it.index }
        // associate keeps only the last entry for a repeated item type. Each opens call restores
        // the zone, so the taps do not affect one another.
        val opened = rows.associate { (type, position) -> type to opens(zone, position) }
        // Router starts put the name of an argument class under "key", so those expected values
        // share this prefix.
        val args = "com.torlanix.base.router.args"
        assertEquals(
            mapOf(
                "LoyaltyPoint" to MemberLoyaltyPointActivity::class.java.name,
                "CouponPointExchange" to CouponPointExchangeListActivity::class.java.name,
                "RewardPoint" to "com.torlanix.reward.RewardPointListFragment",
                "MemberInfo" to "com.torlanix.brivanor.BrivaNorSettingActivity",
                "DrateRa" to "dialog UpdateDrateRaDialog",
                "Question" to "$args.QuestionInsert",
                "ShopQA" to "$args.QuestionFragment",
                "LocationBook" to "$args.MyLocationBooksFragment",
                "Invoice" to "com.torlanix.web.MyInvoiceBooksFragment",
                "MemberRight" to "com.torlanix.brivanor.BrivanorMemberRightFragment",
                "CreditCardCommon" to "com.torlanix.web.MyCreditCardsFragment",
                "ChangePassword" to "com.torlanix.brivanor.MemberzonChangePasswordFragment",
                "Logout" to "dialog AlertDialogFragment",
                "DeleteAccountEntry" to "$args.ShopInformationTabFragment",
            ),
            opened,
        )
        // Map equality ignores order, so this separately checks that the two point rows come
        // first.
        assertEquals(listOf("LoyaltyPoint", "CouponPointExchange"), rows.map { it.first }.take(2))

        // The card's points open the loyalty point page too.
        zoneList(zone).findViewById<View>(R.id.membercard_loyalty_point_view).performClick()
        // The tap starts the activity directly, not through the router, so the class name is
        // compared.
        assertEquals(MemberLoyaltyPointActivity::class.java.name, standIn.next(zone)!!.component!!.className)
    }

    /**
     * "Lee" masks to "L*e": the first and last letters stay and the middle one is starred, even
     * though the final 'e' is the same letter as the starred one.
     */
    @Test
    fun theCardsNameMaskHidesTheMiddleOnlyEvenWhereAnEndLetterRepeatsIt() {
        val list = zoneList(LoginTest.memberZone("0912000001", "first-pass"))
        val card = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<MemberCardViewHolder>().single()
        assertEquals("L*e", card.maskName(true, "Lee"))
    }
}
