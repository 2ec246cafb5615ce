package com.torlanix.reward

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.texts
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.cms.CmsHomeTest.Companion.find
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.module.login.LoginTest.Companion.memberZone
import com.torlanix.module.login.LoginTest.Companion.zoneRow
import com.torlanix.reward.giftdetail.QrCodeExchangeSheet
import com.torlanix.reward.giftdetail.RewardPointStoreBottomSheetDialog
import com.torlanix.web.MemberBooksTest.Companion.fetch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.AppRouter

/**
 * The member zone's reward point row lists the point activities; an activity shows the member's
 * points and its gifts, a gift the member has the points for goes to its exchange page, and a gift
 * a store exchanges lowers the points the activity then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class RewardPointTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private fun page(screen: Activity) = screen.window.decorView

    /** The member zone of [account] with its reward point row tapped, once the activities show. */
    private fun activities(account: String, password: String): FragmentActivity {
        val zone = memberZone(account, password)
        zoneRow(zone, "Brivanor reward point title").performClick()
        standIn.settle { texts(page(zone)).contains("Store stamp activity") }
        return zone
    }

    /** The activity [name]'s tabs, tapped on the list of [list], once its points and gifts show. */
    private fun activity(list: Activity, name: String, gift: String): FragmentActivity {
        tap(page(list), name)
        val tabs = standIn.open(standIn.next(list)!!) as FragmentActivity
        standIn.settle { texts(page(tabs)).contains(gift) }
        return tabs
    }

    private fun sheets(fragments: List<Fragment>): List<Fragment> =
        fragments + fragments.flatMap { sheets(it.childFragmentManager.fragments) }

    /** [screen] built again from its saved state, as a rotation does, once its sheet [T] shows again. */
    private inline fun <reified T : Fragment> rotated(screen: FragmentActivity): T {
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, it) }
        val again = Robolectric.buildActivity(screen.javaClass, screen.intent).setup(state).get()
        standIn.settle { sheets(again.supportFragmentManager.fragments).any { it is T && it.view != null } }
        return sheets(again.supportFragmentManager.fragments).filterIsInstance<T>().single()
    }

    @Test
    fun aGiftChosenWithTheMembersPointsIsExchangedAtTheStoreAndThePointsGoDown() {
        val list = activities("0912000001", "first-pass")
        assertTrue(texts(page(list)).containsAll(listOf("Stand-in point activity", "Store stamp activity")))

        val tabs = activity(list, "Stand-in point activity", "Water bottle")
        assertTrue(texts(page(tabs)).contains("Reward bottom text"))
        // The gift page's Tote bag: the activity names no stores, so its QR code sheet opens.
        tap(page(tabs), "Reward can exchange lint text")
        standIn.settle { sheets(tabs.supportFragmentManager.fragments).any { it is QrCodeExchangeSheet } }
        assertTrue(sheets(tabs.supportFragmentManager.fragments).any { it is QrCodeExchangeSheet })
        assertTrue(texts(rotated<QrCodeExchangeSheet>(tabs).requireView()).containsAll(listOf("Tote bag", "5Rewardpoint bottom pointtext")))

        tap(page(tabs), "Reward bottom text")
        val gifts = standIn.open(standIn.next(tabs)!!)
        assertEquals(listOf("Tote bag", "5Rewardpoint bottom pointtext", "Reward can exchange lint text",
            "Water bottle", "10Rewardpoint bottom pointtext", "Reward not exchange lint text"), texts(page(gifts)).drop(1))

        tap(page(gifts), "Reward can exchange lint text")
        val exchange = standIn.open(standIn.next(gifts)!!)
        standIn.settle { texts(page(exchange)).containsAll(listOf("M1001", "RP0011")) }
        assertTrue(texts(page(exchange)).containsAll(listOf("Tote bag", "M1001", "0912000001", "RP0011")))

        // The store's device takes the member code and the gift's barcode that the page shows.
        fetch("https://localhost:${standIn.port}/webapi/RewardPoint/ExchangeGift", "rewardPointId=1&memberCode=M1001&barCode=RP0011")
        tap(page(exchange), "Reward exchange for check")
        val again = standIn.open(standIn.next(exchange)!!)
        standIn.settle { texts(page(again)).contains("Reward bottom text notenough 3") }
        assertTrue(texts(page(again)).contains("Reward bottom text notenough 3"))
        assertEquals(2, standIn.server.shop().member("rewardPoints:1001")["1"].asInt)
    }

    /**
     * Too few points leave the exchange bar untappable and every gift locked; a gift of an activity
     * that names stores lists them; an activity the shop no longer holds shows the shop's message,
     * whose OK closes its screen.
     */
    @Test
    fun tooFewPointsLockTheGiftsAStoreActivitysGiftListsItsStoresAndAGoneActivityClosesWithTheMessage() {
        val list = activities("0912000002", "second-pass")
        val tabs = activity(list, "Stand-in point activity", "Water bottle")
        assertTrue(texts(page(tabs)).contains("Reward bottom text notenough 2"))
        assertFalse((find(page(tabs), "Reward bottom text notenough 2")!!.parent as View).isClickable)
        assertEquals(2, texts(page(tabs)).count { it == "Reward not exchange lint text" })

        val stores = activity(list, "Store stamp activity", "Picnic mat")
        tap(page(stores), "Reward can exchange lint text")
        standIn.settle { sheets(stores.supportFragmentManager.fragments).any { it is RewardPointStoreBottomSheetDialog } }
        val sheet = sheets(stores.supportFragmentManager.fragments).filterIsInstance<RewardPointStoreBottomSheetDialog>().single()
        assertTrue(texts(sheet.requireView()).containsAll(listOf("Umbrella", "Taipei Main Store", "Keelung Harbour Store")))
        assertTrue(texts(rotated<RewardPointStoreBottomSheetDialog>(stores).requireView()).containsAll(listOf("Umbrella", "Taipei Main Store")))

        AppRouter.createRoute("com.torlanix.base.router.args.RewardPointTabFragment", RewardPointTabFragmentArgs(9, 0).toBundle()).navigate(list)
        val gone = standIn.open(standIn.next(list)!!)
        standIn.settle { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("no reward point activity 9"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        standIn.settle(2_000) { gone.isFinishing }
        assertTrue(gone.isFinishing)
    }
}
