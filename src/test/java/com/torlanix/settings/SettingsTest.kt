package com.torlanix.settings

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.event.IdManager
import app.settings.items.SettingItem
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.module.login.LoginTest
import com.torlanix.navigationpage.SideBarTest
import com.torlanix.settings.licenses.LicensesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Settings from the sidebar: the notification switches saved on the stand-in, clear cache, licences, privacy, rating. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** The settings page that [sidebar] opens, once it shows the stand-in's switches. */
        fun settings(sidebar: Activity): SettingsFragment {
            assertEquals("SettingsFragment", SideBarTest.tap(sidebar, sidebar.getString(R.string.sidebar_item_settings)))
            val screen = standIn.open(SideBarTest.started!!) as FragmentActivity
            val page = screen.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            val prefs = page.settingsRepository.notifyPrefs.preferences
            standIn.settle { page.presenter!!.model.profileHolder.profileReturnCode != null && prefs.contains("pref_email_notify_data") }
            standIn.settle(3_000) { false } // the e-mail switches' reply, asked with the push switches
            return page
        }
    }

    private fun row(page: SettingsFragment, title: Int): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.settings_recyclerview)
        val at = page.adapter.items.indexOfFirst { (it as? SettingItem)?.getTitle() == page.getString(title) }
        list.scrollToPosition(at)
        standIn.settle(2_000) { list.findViewHolderForAdapterPosition(at) != null }
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    private fun shown(page: SettingsFragment, title: Int) = row(page, title).findViewById<CompoundButton>(R.id.setting_item_switch).isChecked

    private fun tap(page: SettingsFragment, title: Int) {
        shadowOf(page.requireActivity()).clearNextStartedActivities()
        row(page, title).performClick()
        standIn.settle(2_000) { false }
    }

    private val shop get() = standIn.server.shop()

    private fun pushOn(type: String) = shop.member("guid:" + IdManager().guid).getAsJsonArray("APPPushProfileList")
        .map { it.asJsonObject }.first { it["type"].asString == type }["switchValue"].asBoolean

    private fun emailOn(member: Int, key: String) = shop.member("emailNotify:$member")[key].asBoolean

    @Test
    fun theSidebarSettingsSaveTheSwitchesAndRunTheOtherEntries() {
        val main = standIn.main()
        LoginTest.memberZone(main = main)
        val page = settings(SideBarTest.openSidebar(main))
        val promotion = shown(page, R.string.setting_promotion_title)
        tap(page, R.string.setting_promotion_title)
        assertEquals(!promotion, pushOn("Activity"))
        val edm = shown(page, R.string.setting_email_promotion_title)
        tap(page, R.string.setting_email_promotion_title)
        assertEquals(!edm, emailOn(1001, "IsEnableEDM"))
        assertEquals(false, shown(page, R.string.setting_sms_promote_title))
        tap(page, R.string.setting_sms_promote_title)
        assertTrue(emailOn(1001, "IsEnableEdmSMS"))
        // SMS promotions once on are not turned off here: the page says so instead.
        tap(page, R.string.setting_sms_promote_title)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(FromTheStart.texts(alert.window!!.decorView).contains(page.getString(R.string.setting_sms_promote_alert_msg)))
        alert.dismiss()
        assertTrue(emailOn(1001, "IsEnableEdmSMS"))

        tap(page, R.string.setting_clear_temp_title)
        assertEquals(page.getString(R.string.setting_clear_temp_msg), ShadowToast.getTextOfLatestToast())
        val screen: Activity = page.requireActivity()
        tap(page, R.string.setting_3rd_party_sorfware_notice)
        assertEquals(LicensesFragment::class.java.name, shadowOf(screen).nextStartedActivity.getStringExtra("key"))
        tap(page, R.string.setting_privacy_announcement)
        assertEquals("/MyAccount/AppPrivacy", shadowOf(screen).nextStartedActivity.data!!.path)
        tap(page, R.string.setting_rating_title)
        assertEquals("market", shadowOf(screen).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun theSwitchesSavedAreReadBackWhenThePageOpensAgain() {
        val main = standIn.main()
        LoginTest.memberZone("0912000002", "second-pass", main)
        val sidebar = SideBarTest.openSidebar(main)
        val page = settings(sidebar)
        val order = shown(page, R.string.setting_trades_order_title)
        val edm = shown(page, R.string.setting_email_trades_order_title)
        tap(page, R.string.setting_trades_order_title)
        tap(page, R.string.setting_email_trades_order_title)
        page.requireActivity().finish()
        val again = settings(sidebar)
        assertEquals(!order, shown(again, R.string.setting_trades_order_title))
        assertEquals(!edm, shown(again, R.string.setting_email_trades_order_title))
    }
}
