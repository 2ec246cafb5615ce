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
import com.torlanix.cms.CmsHomeTest
import com.torlanix.module.login.LoginTest
import com.google.gson.JsonParser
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

    /** The retail-store shop as the stand-in keeps it. */
    private val shop get() = standIn.server.shop("3")!!

    @After
    fun backToTheDefaultShop() {
        shop.members.remove("orders:1001")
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

    @Test
    fun theReminderKeepsTheMembersChoiceUntilTheOrderChangesAndACancelRequestShowsItsBanner() {
        LoginTest.memberZone()
        val (main, root) = mainWithReminder()
        assertTrue(texts(root).toString(), texts(root).contains("Waiting to ship"))
        main.findViewById<View>(R.id.confirm_btn).performClick()
        settle(1_000) { false }
        assertEquals(View.GONE, main.findViewById<View>(R.id.expand_view).visibility)
        val (_, again) = mainWithReminder()
        assertFalse(texts(again).toString(), texts(again).contains("Waiting to ship"))

        // The order's detail page asks to cancel it: the cancel requests list it, and the reminder
        // shows again (the order's state changed), with the cancel banner.
        val detail = page("$host/V2/TradesOrder/TradesOrderDetail/TG261201000002?shopId=3")
        val requests = page(host + Regex("action=\"([^\"]+)\"").find(detail)!!.groupValues[1], "POST")
        assertTrue(requests, requests.contains("Cancel requests") && requests.contains("TG261201000002</a> Cancel requested"))
        val (_, cancelled) = mainWithReminder()
        assertTrue(texts(cancelled).toString(), texts(cancelled).containsAll(listOf("Cancel requested",
            "Trades order reminder status cancel description Trades order reminder contact customer service")))
    }

    @Test
    fun theReminderCountsTheOrdersOnTheirWayAndShowsTheNewestTheCountersCountEachState() {
        // The shop has since cancelled one order and sent out a newer one.
        val orders = shop.seed("memberOrders.1001").deepCopy().asJsonArray
        orders.add(JsonParser.parseString("""{"code": "TG261203000003", "date": 1796277600000, "status": "Cancel", "lines": [],
            "delivery": "Home", "payType": "ATM", "total": 490}"""))
        orders.add(JsonParser.parseString("""{"code": "TG261204000004", "date": 1796364000000, "status": "Couriering", "lines": [],
            "delivery": "Home", "payType": "ATM", "total": 750, "address": "2 Hill Street"}"""))
        shop.member("orders:1001").add("list", orders)

        val zone = LoginTest.memberZone()
        assertEquals(listOf("1", "Brivanor dashboard order wait for shipping", "1", "Brivanor dashboard order shipping",
            "1", "Brivanor dashboard order delivery"), counters(zone))
        val (_, root) = mainWithReminder()
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("On its way",
            "Trades order reminder delivery address 2 Hill Street", "Trades order reminder check order list with count 2")))
    }

    @Test
    fun aLoyaltyPointOrderRowOpensItsOrdersDetail() {
        val zone = LoginTest.memberZone()
        LoginTest.zoneRow(zone, "Brivanor loyalty point").performClick()
        val points = standIn.open(standIn.next(zone)!!)
        settle { CmsHomeTest.shows(points.window.decorView, "Order reward") }
        CmsHomeTest.tap(points.window.decorView, "Order reward")
        val screen = standIn.open(standIn.next(points)!!) as FragmentActivity
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<MyTelriNexDetailV2Fragment>().single()
        val url = shadowOf(fragment.getActiveWebView()!!).lastLoadedUrl
        assertEquals("$host/V2/LoyaltyPoint/TelriNexDetailRedirect?orderId=TG261120000001&shopId=3", url)
        assertTrue(page(url).contains("Linen shirt x 1"))
    }
}
