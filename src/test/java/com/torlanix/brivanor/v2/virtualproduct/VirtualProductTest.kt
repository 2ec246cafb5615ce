package com.torlanix.brivanor.v2.virtualproduct

import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import com.torlanix.FromTheStart
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgType
import com.torlanix.module.login.LoginTest.Companion.memberZone
import com.torlanix.module.login.LoginTest.Companion.zoneRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.UserSessionManager
import java.net.HttpURLConnection
import java.net.URL

/**
 * The member zone's NFT row opens the member's NFT list, the shop's web page for that type; a
 * link to another virtual product page loads there while the member is logged in, and once the
 * session is gone opens that page's screen through the router instead.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualProductTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private fun nftPage(): Pair<FragmentActivity, VirtualProductWebViewFragment> {
        val zone = memberZone()
        zoneRow(zone, "Brivanor dashboard nft").performClick()
        val page = standIn.open(standIn.next(zone)!!) as FragmentActivity
        return page to page.supportFragmentManager.fragments.filterIsInstance<VirtualProductWebViewFragment>().single()
    }

    @Test
    fun theNftRowOpensTheMembersNftPage() {
        val (_, fragment) = nftPage()
        val url = "https://localhost:${standIn.port}/nft?shopId=0&type=NFT"
        assertEquals(url, shadowOf(fragment.getActiveWebView()!!).lastLoadedUrl)

        // What the web view would show: the page as the stand-in answers it with the login's cookie.
        val html = (URL(url).openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url)) }.inputStream.reader().readText()
        assertTrue(html, html.contains("Stand-in Shop badge #12") && html.contains("Anniversary card #3") && !html.contains("voucher"))
    }

    @Test
    fun aVirtualProductLinkLoadsInThePageOnlyWhileLoggedIn() {
        val (page, fragment) = nftPage()
        val webView = fragment.getActiveWebView()!!
        val client = shadowOf(webView).webViewClient
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://localhost:${standIn.port}/e-voucher/directions?shopId=0&type=EVoucher")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        client.shouldOverrideUrlLoading(webView, link)
        assertFalse(page.isFinishing)

        UserSessionManager.logout()
        assertTrue(client.shouldOverrideUrlLoading(webView, link))
        assertTrue(page.isFinishing)
        // A description page's link opens its type's list.
        val next = standIn.next(page)!!
        assertEquals("com.torlanix.base.router.args.virtualproduct.VirtualProduct", next.getStringExtra("key"))
        assertEquals(VirtualProductArgType.EVoucherList, next.getBundleExtra("bundle")!!.getSerializable("type"))
    }
}
