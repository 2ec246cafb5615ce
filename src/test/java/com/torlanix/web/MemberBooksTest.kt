package com.torlanix.web

import android.app.Activity
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.module.login.LoginTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The member zone's invoice, credit card and address book rows, logged in as the first seed
 * member: each opens its shop web page, which the stand-in answers with the member's own list;
 * removing a card and adding an address stay with the member.
 */
@RunWith(RobolectricTestRunner::class)
class MemberBooksTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /**
         * Taps the member zone row [row] and gives the web page it opens (on a screen of its own,
         * or in the zone's place) once its URL has loaded.
         */
        fun page(zone: Activity, row: String): WebViewWithControlsFragment {
            LoginTest.zoneRow(zone, row).performClick()
            val screen = (standIn.next(zone, 3_000)?.let { standIn.open(it) } ?: zone) as FragmentActivity
            var page: WebViewWithControlsFragment? = null
            settle { screen.supportFragmentManager.fragments.filterIsInstance<WebViewWithControlsFragment>().firstOrNull()?.also { page = it }?.let(::loaded) != null }
            return page!!
        }

        fun loaded(page: WebViewWithControlsFragment): String? = page.getActiveWebView()?.let { shadowOf(it).lastLoadedUrl }

        /** What the web view gets for [url] with the login's cookies; with [form], posting it. */
        fun fetch(url: String, form: String? = null): String = (URL(url).openConnection() as HttpURLConnection).run {
            setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url))
            if (form != null) {
                requestMethod = "POST"
                doOutput = true
                outputStream.use { it.write(form.toByteArray()) }
            }
            inputStream.reader().readText()
        }
    }

    private fun kept(list: String) = standIn.server.shop().member("$list:1001").getAsJsonArray("list")

    @Test
    fun theMemberZoneOpensTheMembersInvoicesCardsAndAddressBookAndKeepsWhatTheMemberChanges() {
        val zone = LoginTest.memberZone()
        val host = "https://localhost:${standIn.port}"

        val invoices = page(zone, "Brivanor invoice book")
        assertTrue(invoices is MyInvoiceBooksFragment)
        assertEquals("$host/MyAccount/InvoiceList?&shopId=0", loaded(invoices))
        assertTrue(shows(invoices.requireActivity().window.decorView, "Actionbar title invoice book"))
        fetch(loaded(invoices)!!).let { assertTrue(it, it.contains("AB-10000001") && it.contains("AB-10000002")) }

        zone.onBackPressed()
        val cards = page(zone, "Brivanor credit card common")
        assertTrue(cards is MyCreditCardsFragment)
        assertEquals("$host/V2/MyAccount/CreditCardList?shopId=0", loaded(cards))
        assertTrue(fetch(loaded(cards)!!).contains("VISA **** 4242"))
        val left = fetch(loaded(cards)!!, "remove=1")
        assertFalse(left, left.contains("VISA **** 4242"))
        assertTrue(left, left.contains("MasterCard **** 5100"))
        assertEquals(listOf("2"), kept("creditCards").map { it.asJsonObject["id"].asString })

        zone.onBackPressed()
        val book = page(zone, "Brivanor location book")
        assertTrue(book is MyLocationBooksFragment)
        assertEquals("$host/MyAccount/LocationBooks?shopId=0", loaded(book))
        assertTrue(shows(book.requireActivity().window.decorView, "Actionbar title location book"))
        val added = fetch(loaded(book)!!, "name=Mum&phone=0912345678&address=5+Hill+Lane%2C+Tainan")
        assertTrue(added, added.contains("5 Hill Lane, Tainan") && added.contains("1 Market Street, Taipei"))
        assertEquals(3, kept("locationBooks").size())
    }
}
