package com.torlanix.brivanor

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.state.BrivaNorDataSaver
import com.torlanix.FromTheStart
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.find
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.cms.CmsHomeTest.Companion.tap
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.module.login.LoginTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The member data form from the member zone: a VIP member's saved change is kept and shown next
 * time; a member missing data opens the card from the gift notice (saving needs the member rights
 * ticked) and gets the open-card gift; a required field left empty stops at the code's own message,
 * and a VIP member's birthday change asks first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class MemberDataTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private fun root(screen: Activity): View = screen.window.decorView

    /** The member zone after logging in from the Member tab, once its rows show. */
    private fun memberZone(main: MainActivity, account: String, password: String): Activity =
        LoginTest.memberZone(account, password, main).also { zone -> standIn.settle { shows(root(zone), "Brivanor memberdata") } }

    /** Taps the zone's row [row] and opens the form it starts, once its fields show. */
    private fun form(zone: Activity, row: String): BrivanorSettingFragment {
        tap(root(zone), row)
        return formOpened(zone)
    }

    private fun formOpened(from: Activity): BrivanorSettingFragment {
        val screen = standIn.open(standIn.next(from)!!) as FragmentActivity
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<BrivanorSettingFragment>().single()
        standIn.settle { fragment.dataScrollView.memberCardSetting?.cityLoaded == true }
        return fragment
    }

    private fun input(form: BrivanorSettingFragment, column: String) =
        form.dataScrollView.memberCardSetting!!.inputViews[column]!!.inputView

    private fun save(form: BrivanorSettingFragment) {
        form.requireView().findViewById<View>(R.id.settingcard_save).performClick()
        standIn.settle(5_000) { form.requireActivity().isFinishing }
    }

    /** The dialog shown last, once the main looper has run (a dialog fragment shows on a later turn). */
    private fun dialog(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun savedForm(memberId: Int) = standIn.server.shop().member("memberForm:$memberId")

    @Test
    fun aSavedChangeIsKeptAndShownNextTime() {
        val zone = memberZone(standIn.main(), "0912000001", "first-pass")
        val form = form(zone, "Brivanor memberdata")
        assertTrue(shows(form.requireView().rootView, "Membercard card setting"))
        assertEquals("Stand-in Member", input(form, "FullName").text.toString())

        input(form, "Email").setText("first@example.com")
        input(form, "GenderTypeDef").performClick()
        assertTrue(shows(dialog(), "Membercard opencard please select Gender"))
        tap(dialog(), "Male")
        save(form)

        assertTrue(form.requireActivity().isFinishing)
        assertEquals("Brivanor fill success", ShadowToast.getTextOfLatestToast())
        assertEquals("first@example.com", savedForm(1001)["Email"].asString)
        assertEquals("Male", savedForm(1001)["GenderTypeDef"].asString)
        val again = form(zone, "Brivanor memberdata")
        assertEquals("first@example.com", input(again, "Email").text.toString())
        assertEquals("Male", input(again, "GenderTypeDef").text.toString())
    }

    @Test
    fun aMemberMissingDataOpensTheCardAndGetsTheOpenCardGift() {
        val main = standIn.main()
        val zone = memberZone(main, "0912000003", "third-pass")
        assertTrue(shows(root(zone), "Brivanor not completed"))
        tap(root(zone), "Brivanor store opengift")
        assertTrue(shows(dialog(), "Membercard opencard notice"))
        dialog().findViewById<View>(android.R.id.button1).performClick()
        val form = formOpened(zone)
        assertTrue(shows(form.requireView().rootView, "Brivanor fillmemberdata title"))

        // Saving needs the member rights ticked.
        save(form)
        assertTrue(shows(dialog(), "Brivanor please check memberright"))
        assertFalse(form.requireActivity().isFinishing)
        form.requireView().findViewById<View>(R.id.member_right_checkbox).performClick()
        save(form)

        assertEquals("Brivanor filled success and get opencard", ShadowToast.getTextOfLatestToast())
        assertEquals("Third Member", savedForm(1003)["FullName"].asString)
        // The zone loads again only on a device that has internet (else it shows what it saved).
        val manager = main.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, internet)
        // The bar takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val zoneAgain = LoginTest.tap(main, NavigationAction.NavToMember)
        standIn.settle { shows(root(zoneAgain), "Brivanor memberdata") }
        assertFalse(shows(root(zoneAgain), "Brivanor not completed"))
        var gift = find(root(zoneAgain), "Brivanor store opengift")!!
        while (gift.parent !is RecyclerView) gift = gift.parent as View
        assertTrue(standIn.texts(gift).contains("Brivanor item notice new"))
    }

    @Test
    fun aRequiredFieldLeftEmptyIsNotSavedAndAVipBirthdayChangeAsksFirst() {
        val zone = memberZone(standIn.main(), "0912000001", "first-pass")
        // With no display settings saved (as after the app's data is cleared), the form still opens.
        BrivaNorDataSaver().getSharedPreferences().edit().remove(BrivaNorDataSaver.KEY_DISPLAY_SETTINGS).commit()
        val form = form(zone, "Brivanor memberdata")
        input(form, "FullName").setText("")
        save(form)
        assertTrue(shows(dialog(), "Member data missing error msg"))
        assertFalse(form.requireActivity().isFinishing)
        assertTrue(savedForm(1001)["FullName"]?.asString != "")

        input(form, "Birthday").performClick()
        assertTrue(shows(dialog(), "Member zone birthday change title"))
    }
}
