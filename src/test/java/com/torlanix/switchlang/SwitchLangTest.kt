/*
 * Changes the app language and currency through the sidebar pickers, and the e-mail language
 * through settings, then checks the values held in AppSettings and on standIn's server. choose
 * opens a picker, clicks the radio button whose label matches exactly and returns what the click
 * started. sidebarPick adds the sidebar tap, captures the sidebar's texts before the pick,
 * requires a restart at WelcomePageActivity and hands back a fresh main screen. Each later pick
 * starts from the main screen the previous pick returned.
 */
package com.torlanix.switchlang

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.settings.items.EmailLangItem
import com.google.gson.JsonPrimitive
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.texts
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.WelcomePageActivity
import com.torlanix.module.login.LoginTest
import com.torlanix.navigationpage.SideBarTest
import com.torlanix.product.ProductPageTest
import com.torlanix.settings.SettingsTest
import locale.CurrencySetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.AppSettings

/** The app language and display currency from the sidebar, the e-mail language from settings. */
@RunWith(RobolectricTestRunner::class)
class SwitchLangTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** Opens the picker [intent] names, taps the option [label] and says what that started. */
    private fun choose(intent: android.content.Intent, label: String): android.content.Intent? {
        val screen = standIn.open(intent)
        // Searches depth-first for the RadioButton whose text equals label exactly; any other
        // radio button ends its branch with null.
        fun radio(view: View): RadioButton? = when (view) {
            is RadioButton -> view.takeIf { it.text == label }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { radio(view.getChildAt(it)) }
            else -> null
        }
        radio(screen.window.decorView)!!.performClick()
        return standIn.next(screen, 3_000)
    }

    /** The sidebar's row [title] (scrolled into view by its tap), with what the picker it opens chose. */
    private fun sidebarPick(main: MainActivity, title: Int, label: String): Pair<List<String>, MainActivity> {
        val sidebar = SideBarTest.openSidebar(main)
        SideBarTest.tap(sidebar, sidebar.getString(title))
        // The texts are captured before the pick, so they show the choice already in effect, which
        // is what the test compares with the previous pick.
        val shown = texts(sidebar.window.decorView)
        // A new language or currency starts the app afresh from its launcher screen.
        assertEquals(WelcomePageActivity::class.java.name, choose(SideBarTest.started!!, label)!!.component!!.className)
        return shown to standIn.main()
    }

    @Test
    fun theSidebarSwitchesLanguageAndCurrencyAndTheAppStartsAgainWithThem() {
        val (before, main) = sidebarPick(standIn.main(), R.string.actionbar_title_switch_lang, "English")
        assertTrue(before.toString(), before.contains("繁體中文"))
        assertEquals("en-US", AppSettings.getLanguageCode())
        // After English is picked, the sidebar shows English and the TWD currency. After USD it
        // shows the USD label, and the last pick sets TWD again.
        val (language, again) = sidebarPick(main, R.string.actionbar_title_switch_currency, "USD US$")
        assertTrue(language.toString(), language.containsAll(listOf("English", "NT$ TWD")))
        val (currency, _) = sidebarPick(again, R.string.actionbar_title_switch_currency, "TWD NT$")
        assertTrue(currency.toString(), currency.contains("US$ USD"))
    }

    @Test
    @Config(qualifiers = "w400dp-h2400dp") // the home's product cards in view, as ProductPageTest has them
    fun pricesShowInTheChosenCurrencyAtTheStandInsRate() {
        val (_, main) = sidebarPick(standIn.main(), R.string.actionbar_title_switch_currency, "USD US$")
        // NT$980 at the stand-in's rate of 0.031.
        val page = ProductPageTest.openFromHome("Linen shirt", main).window.decorView
        // 980 × 0.031 comes to 30.38 exactly, so a prefix match on the price text is enough,
        // whatever follows the amount.
        assertTrue(texts(page).toString(), texts(page).any { it.startsWith("US$30.38") })
    }

    @Test
    fun theSettingsEmailLanguageIsSavedOnTheStandIn() {
        val main = standIn.main()
        LoginTest.memberZone(main = main)
        val sidebar: Activity = SideBarTest.openSidebar(main)
        val page = SettingsTest.settings(sidebar)
        val list = page.requireView().findViewById<RecyclerView>(R.id.settings_recyclerview)
        // The e-mail language row is found by its type, EmailLangItem, and not by a title, because
        // its title is the language currently chosen.
        val at = page.adapter.items.indexOfFirst { it is EmailLangItem }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        choose(standIn.next(page.requireActivity())!!, "English")
        // The server write comes after the picker closes, so the member's LanguageType is awaited
        // before it is asserted.
        standIn.settle { standIn.server.shop().member("emailNotify:1001")["LanguageType"]?.asString == "en-US" }
        assertEquals("en-US", standIn.server.shop().member("emailNotify:1001")["LanguageType"].asString)
        page.requireActivity().finish()
        val again = SettingsTest.settings(sidebar)
        assertEquals("English", (again.adapter.items.first { it is EmailLangItem } as EmailLangItem).getTitle())
    }

    @Test
    fun aChosenLanguageTheShopNoLongerOffersGivesWayToItsDefaultAtTheNextStart() {
        // en-US is stored through CurrencySetting before the first start, and that start keeps it
        // while the shop still lists en-US.
        CurrencySetting(RuntimeEnvironment.getApplication()).setLanguage("en-US")
        standIn.main()
        assertEquals("en-US", AppSettings.getLanguageCode())
        // en-US is removed from the array that seed returns and put back in finally, so the
        // removal never outlasts this test, even when an assertion fails.
        val offered = standIn.server.shop().seed("welcome.availableLanguage.availableData.availableLanguages").asJsonArray
        offered.remove(JsonPrimitive("en-US"))
        try {
            standIn.main()
            // The chosen language is no longer offered, so the next start falls back to zh-TW.
            assertEquals("zh-TW", AppSettings.getLanguageCode())
        } finally {
            offered.add("en-US")
        }
    }
}
