/*
 * Exercises the settings page reached from the sidebar and checks each change against what
 * standIn's server records for the member, not only against what the switches show. settings opens
 * the page and waits until both the profile reply and the stored e-mail preferences are in. row
 * scrolls the RecyclerView to an item found by its title, and tap clicks it after clearing
 * recorded activity starts, so nextStartedActivity reports only what that tap started. Hidden
 * developer options come from a long press on the main icon in a debuggable build: hidden picks
 * one by its list position and turn answers its dialog.
 */
package com.torlanix.settings

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.CmsConfig
import app.event.IdManager
import app.settings.items.SettingItem
import com.torlanix.FromTheStart
import com.torlanix.R
import com.torlanix.module.login.LoginTest
import com.torlanix.navigationpage.SideBarTest
import com.torlanix.settings.licenses.LicensesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import theme.ThemeManager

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
            // SideBarTest.tap must report the fragment name the sidebar item leads to; the screen
            // it started is then opened and its single SettingsFragment is taken.
            assertEquals("SettingsFragment", SideBarTest.tap(sidebar, sidebar.getString(R.string.sidebar_item_settings)))
            val screen = standIn.open(SideBarTest.started!!) as FragmentActivity
            val page = screen.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            val prefs = page.settingsRepository.notifyPrefs.preferences
            // Both conditions are needed: a non-null profile return code shows the profile reply
            // has arrived, and the e-mail key in the notification preferences shows those switches
            // have been stored.
            standIn.settle { page.presenter!!.model.profileHolder.profileReturnCode != null && prefs.contains("pref_email_notify_data") }
            standIn.settle(3_000) { false } // the e-mail switches' reply, asked with the push switches
            return page
        }
    }

    private fun row(page: SettingsFragment, title: Int): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.settings_recyclerview)
        // The adapter position comes from matching each SettingItem's title against the string
        // resource; indexOfFirst gives -1 when nothing matches, and the later view-holder lookup
        // then fails.
        val at = page.adapter.items.indexOfFirst { (it as? SettingItem)?.getTitle() == page.getString(title) }
        list.scrollToPosition(at)
        // Scrolling only asks for a layout, so the test waits until a holder exists at that
        // position before it reads itemView.
        standIn.settle(2_000) { list.findViewHolderForAdapterPosition(at) != null }
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /**
     * Reads the checked state of the bound row's switch, which is what the page shows, not what
     * the server stored.
     */
    private fun shown(page: SettingsFragment, title: Int) = row(page, title).findViewById<CompoundButton>(R.id.setting_item_switch).isChecked

    private fun tap(page: SettingsFragment, title: Int) {
        // Clearing first means a later nextStartedActivity returns the start caused by this tap
        // and not an earlier one.
        shadowOf(page.requireActivity()).clearNextStartedActivities()
        row(page, title).performClick()
        standIn.settle(2_000) { false }
    }

    private val shop get() = standIn.server.shop()

    /**
     * The push flag is the switchValue of the APPPushProfileList entry with the matching type,
     * stored under the install's guid; first throws if no entry has that type.
     */
    private fun pushOn(type: String) = shop.member("guid:" + IdManager().guid).getAsJsonArray("APPPushProfileList")
        .map { it.asJsonObject }.first { it["type"].asString == type }["switchValue"].asBoolean

    /**
     * E-mail and SMS flags are kept per member number, as in emailNotify:1001, the key these tests
     * read after the default memberZone login.
     */
    private fun emailOn(member: Int, key: String) = shop.member("emailNotify:$member")[key].asBoolean

    @Test
    fun theSidebarSettingsSaveTheSwitchesAndRunTheOtherEntries() {
        val main = standIn.main()
        LoginTest.memberZone(main = main)
        val page = settings(SideBarTest.openSidebar(main))
        val promotion = shown(page, R.string.setting_promotion_title)
        tap(page, R.string.setting_promotion_title)
        // Each switch is compared with the opposite of its reading before the tap, so the check
        // holds whichever way the server seeded it.
        assertEquals(!promotion, pushOn("Activity"))
        val edm = shown(page, R.string.setting_email_promotion_title)
        tap(page, R.string.setting_email_promotion_title)
        assertEquals(!edm, emailOn(1001, "IsEnableEDM"))
        // The SMS promotion switch must start off. The first tap turns it on, and the second only
        // shows an alert while the stored value stays true.
        assertEquals(false, shown(page, R.string.setting_sms_promote_title))
        tap(page, R.string.setting_sms_promote_title)
        assertTrue(emailOn(1001, "IsEnableEdmSMS"))
        // SMS promotions once on are not turned off here: the page says so instead.
        tap(page, R.string.setting_sms_promote_title)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(FromTheStart.texts(alert.window!!.decorView).contains(page.getString(R.string.setting_sms_promote_alert_msg)))
        alert.dismiss()
        assertTrue(emailOn(1001, "IsEnableEdmSMS"))

        // The other entries are checked by their effect: a toast for clearing the cache, a started
        // intent whose key extra names LicensesFragment, a started intent for the privacy page
        // path, and a market-scheme link for rating.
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
        // The page is finished and settings is opened again from the same sidebar, so the new page
        // loads the switches afresh; each must then show the opposite of its first reading.
        page.requireActivity().finish()
        val again = settings(sidebar)
        assertEquals(!order, shown(again, R.string.setting_trades_order_title))
        assertEquals(!edm, shown(again, R.string.setting_email_trades_order_title))
    }

    /** A long press on the hidden action icon lists the hidden options; [at] is tapped. Gives the titles. */
    private fun hidden(page: SettingsFragment, at: Int): List<String> {
        // The long press on main_icon shows a list dialog, and the option is clicked through the
        // ListView with its view, position and id, as a real item click would supply them.
        page.requireActivity().findViewById<View>(R.id.main_icon).performLongClick()
        standIn.settle(1_000) { false }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
        standIn.settle(1_000) { false }
        // The titles are read from the same adapter after the click, so they list every option
        // whichever position was tapped.
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /** Taps the open (or close) button of the switch dialog that the hidden option showed. */
    private fun turn(on: Boolean) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(if (on) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        standIn.settle(500) { false } // the dialog hands the click on through its handler
    }

    /** The settings page of a debug build (whose hidden options hold the debug switches), from the sidebar. */
    private fun debugSettings(): SettingsFragment {
        val app = RuntimeEnvironment.getApplication()
        // FLAG_DEBUGGABLE is set on the application info before the main screen starts, and with
        // it the hidden list holds the debug switches.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val main = standIn.main()
        LoginTest.memberZone(main = main)
        return settings(SideBarTest.openSidebar(main))
    }

    /**
     * Reads a flag from CmsConfig's preferences under the com.torlanix.cms.preference prefix; an
     * absent flag reads as false.
     */
    private fun saved(key: String) = CmsConfig.getInstance().preferences.getBoolean("com.torlanix.cms.preference.$key", false)

    @Test
    fun theHiddenIconOpensTheDeveloperSwitchesWithTheQaEnvironmentDialog() {
        val page = debugSettings()
        // Position 6 is the option whose dialog is the QaEnvSettingDialogFragment tagged qa_env.
        // The first two and the last three titles pin the list order that the other hidden-switch
        // test relies on.
        val titles = hidden(page, 6)
        assertEquals(listOf(page.getString(R.string.is_open_page_serial_mode), "火星文 ALIEN"), titles.take(2))
        assertEquals(listOf("qa環境切換開關", "Cms Title 開關", "冬眠提醒測試開關"), titles.drop(6))
        val qa = page.requireActivity().supportFragmentManager.findFragmentByTag("qa_env") as QaEnvSettingDialogFragment
        assertTrue(FromTheStart.texts(qa.dialog!!.window!!.decorView).contains("qa環境切換開關"))
        // Opening stores qaEnv as true. The option is picked again before closing because each
        // pick shows a new dialog.
        turn(true)
        assertTrue(saved("qaEnv"))
        hidden(page, 6)
        turn(false)
        assertFalse(saved("qaEnv"))
    }

    @Test
    fun eachHiddenSwitchSavesItsOpenAndCloseAndReadsThemBack() {
        val page = debugSettings()
        // The colour lock flag is read from ThemeManager's preferences under its own key, not
        // under the CmsConfig prefix that saved uses.
        val colourLock = { ThemeManager.getInstance().preferences.getBoolean("com.torlanix.cms.cms_link_color_trigger", false) }
        // the option's place in the list to the stored value its dialog sets
        val switches = mapOf(0 to { saved("serialMode") }, 3 to colourLock, 4 to { saved("ixroRixToggle") },
            5 to { saved("shoppingCartP0") }, 7 to { saved("cmsTitleToggle") })
        // Every listed position is first set on and then set off, and each read checks the value
        // its own dialog just wrote.
        for (on in listOf(true, false)) for ((at, stored) in switches) {
            hidden(page, at)
            turn(on)
            assertEquals("option $at", on, stored())
        }
    }
}
