/*
 * Opens the sidebar on the main screen, taps its Size guide link and waits for the web page
 * fragment in WebViewContentActivity to load its URL. Each test starts from that page. The checks
 * then use the Robolectric shadow of the web view: the URL and JavaScript interface it was given,
 * and the clients it was set up with. The page body is fetched separately with the web view's
 * cookies.
 */
package com.torlanix.web

import android.content.Intent
import android.view.View
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.navigationpage.SideBarTest
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import webview.JsBridge

/** The sidebar's custom shop link opens the shop's page in the app's web page screen, whose links stay or leave by kind. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    private val host get() = "https://localhost:${standIn.port}"

    /** The web page the sidebar's "Size guide" link opens, once its URL has loaded. */
    private fun sizeGuide(): PxWebViewWithControlsFragment {
        val sidebar = SideBarTest.openSidebar(FromTheStart.main())
        // tap gives back the name of what the link opened, checked before the screen is opened
        // from SideBarTest.started.
        assertEquals("PxWebWithControlFragment", SideBarTest.tap(sidebar, "Size guide"))
        val screen = FromTheStart.open(SideBarTest.started!!) as WebViewContentActivity
        var page: PxWebViewWithControlsFragment? = null
        settle { screen.supportFragmentManager.fragments.filterIsInstance<PxWebViewWithControlsFragment>().firstOrNull()?.also { page = it }?.let(MemberBooksTest::loaded) != null }
        return page!!
    }

    @Test
    fun theSidebarsShopLinkOpensTheShopPageInTheAppWithItsJsBridge() {
        val page = sizeGuide()
        val url = MemberBooksTest.loaded(page)!!
        assertEquals("$host/V2/Page/SizeGuide?shopId=0", url)
        // The page's scripts reach JsBridge under the name Android.
        assertTrue(shadowOf(page.webView!!).getJavascriptInterface("Android") is JsBridge)
        MemberBooksTest.fetch(url).let { assertTrue(it, it.contains("S fits 80-86 cm")) }
    }

    @Test
    fun aShopLinkStaysInTheWebViewAndAnotherAppsLinkLeavesForThatApp() {
        val page = sizeGuide()
        val web = page.webView!!
        val client = shadowOf(web).webViewClient
        val screen = shadowOf(page.requireActivity())
        // Drops starts queued earlier, so the null check below reflects only the shop link.
        screen.clearNextStartedActivities()
        // false lets the web view load the shop link itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "$host/V2/Page/BrandStory"))
        assertNull(screen.nextStartedActivity)
        // true means the client handled the link by starting a view intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "line://ti/p/@shop"))
        val left = screen.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "line://ti/p/@shop", left.action to left.dataString)
    }

    @Test
    fun thePageShowsAgainOnceAFullscreenVideoCloses() {
        val web = sizeGuide().webView!!
        val chrome = shadowOf(web).webChromeClient!!
        // A plain view with a callback that does nothing is enough to show and then hide a custom
        // view.
        chrome.onShowCustomView(View(web.context)) {}
        chrome.onHideCustomView()
        assertEquals(View.VISIBLE, web.visibility)
    }
}
