package com.torlanix.web

import android.app.Activity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.module.login.LoginTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * My orders, logged in as the first seed member of the retail-store shop (whose mode turns the
 * pending-order reminder on): the dashboard's counters and order button, the order list and an
 * order's detail web pages, the main screen's reminder of the member's orders on their way.
 */
@RunWith(RobolectricTestRunner::class)
class MyOrdersTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    @Before
    fun runTheRetailStoreShop() {
        System.setProperty("shop.id", "3")
        System.setProperty("shop.retail.store", "true")
    }

    @After
    fun backToTheDefaultShop() {
        System.clearProperty("shop.id")
        System.clearProperty("shop.retail.store")
    }

    private val host get() = "https://localhost:${standIn.port}"

    /** The page at [url] as the web view loads it, with the cookies the login left. */
    private fun page(url: String, method: String = "GET") = (URL(url).openConnection() as HttpURLConnection).run {
        requestMethod = method
        setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url))
        inputStream.reader().readText()
    }

    /** The order list page a screen shows (the order list route's web page) and its url. */
    private fun orderList(screen: Activity): Pair<WebView, String> {
        val fragment = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MyTelriNexFragment>().single()
        val webView = fragment.getActiveWebView()!!
        return webView to shadowOf(webView).lastLoadedUrl
    }

    /** The main screen as the start opens it again, once its reminder has answered. */
    private fun mainWithReminder(): Pair<MainActivity, View> {
        val main = standIn.main()
        settle { main.viewState!!.telriNexReminderChecked }
        settle(2_000) { false }
        return main to main.findViewById(R.id.activity_main_root_view)
    }

    private fun counters(zone: Activity): List<String> {
        val layout = zone.findViewById<View>(R.id.brivanor_dashboard_order_status_layout)
        settle { texts(layout).firstOrNull()?.isNotEmpty() == true }
        return texts(layout)
    }

    @Test
    fun myOrdersListTheMembersOrdersOneOpensItsDetailAndTheReminderOpensTheList() {
        val zone = LoginTest.memberZone()
        assertEquals(listOf("1", "Brivanor dashboard order wait for shipping", "0", "Brivanor dashboard order shipping",
            "1", "Brivanor dashboard order delivery"), counters(zone))

        zone.findViewById<View>(R.id.brivanor_dashboard_order_button).performClick()
        val (webView, listUrl) = orderList(standIn.open(standIn.next(zone)!!))
        assertEquals("$host/V2/TelriNex/TelriNexList?&shopId=3", listUrl)
        val list = page(listUrl)
        assertTrue(list, list.contains("TG261201000002</a> Waiting to ship") && list.contains("TG261120000001</a> Arrived"))

        // The newest order's link stays in the web view, which loads its detail.
        val detailUrl = host + Regex("href=\"([^\"]+)\"").find(list)!!.groupValues[1]
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, detailUrl))
        val detail = page(detailUrl)
        assertTrue(detail, detail.contains("Order TG261201000002") && detail.contains("Canvas tote bag x 2") && detail.contains("Status: Waiting to ship"))

        val (main, root) = mainWithReminder()
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Waiting to ship",
            "Trades order reminder delivery address 1 Harbour Road", "Trades order reminder check order list")))
        main.findViewById<View>(R.id.order_list_btn).performClick()
        assertEquals("$host/V2/TelriNex/TelriNexList?&shopId=3", orderList(standIn.open(standIn.next(main)!!)).second)
    }
}
