/*
 * Opens product pages from their home cards and checks what the page shows, what its share button
 * sends, and what its pre-sale reminder puts into a calendar intent. openFromHome, also used by
 * AddToCartTest, waits for the title on the home tab and taps it. It then opens the next started
 * ProductPageActivity and waits until the page's first-screen frame shows the title. The share
 * test looks up the shared link's last path segment in the shop's shortLinks record and expects
 * the result to end with sale page 101's path.
 */
package com.torlanix.product

import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.torlanix.FromTheStart
import com.torlanix.FromTheStart.settle
import com.torlanix.FromTheStart.texts
import com.torlanix.R
import com.torlanix.cms.CmsHomeTest.Companion.shows
import com.torlanix.cms.CmsHomeTest.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A product card on the CMS home opens the product page, filled from the stand-in's sale page 101;
 * its share button shares the stand-in's short link, and a pre-sale page's button sets a reminder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ProductPageTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()

        /** Opens sale page [title]'s product page from its card on [main]'s home tab, once the page shows it. */
        fun openFromHome(title: String, main: com.torlanix.MainActivity = FromTheStart.main()): ProductPageActivity {
            val home = main.findViewById<View>(R.id.content_frame)
            settle { shows(home, title) }
            tap(home, title)
            val page = FromTheStart.open(FromTheStart.next(main)!!) as ProductPageActivity
            // Waiting on the first-screen frame, rather than the card, makes callers start only
            // after the page itself has loaded.
            settle { shows(page.findViewById(R.id.product_first_screen_framelayout), title) }
            return page
        }
    }

    @Test
    fun aProductCardOpensItsPageWithTheStandInsSalePage() {
        val screen = openFromHome("Linen shirt").window.decorView
        // The screen's texts serve as the failure message, so a miss prints everything that was
        // shown.
        assertTrue(texts(screen).toString(), shows(screen, "1/1", "Linen shirt", "NT$980", "1,280", "Shop related products"))
    }

    @Test
    fun itsPayWaysPromotionReviewsAndDetailAreTheStandInsForThePage() {
        val page = openFromHome("Linen shirt")
        val screen = page.window.decorView
        settle { shows(screen, "Buy 2 shirts, 10% off") }
        // The seed's pay ways (credit card, ATM) one icon each, the promotion listing page 101 with its
        // type, its two reviews (4.5 stars on average) and its detail HTML.
        assertEquals(2, page.findViewById<LinearLayout>(R.id.product_delivery_layout).childCount)
        assertTrue(texts(screen).toString(), shows(screen, "TotalQty", "Buy 2 shirts, 10% off", "4.5", "Cool and comfortable."))
        // Exactly one WebView must exist, and the data of its last loadDataWithBaseURL call holds
        // the detail HTML.
        val web = all(screen).filterIsInstance<WebView>().single()
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Breathable linen"))
    }

    /**
     * Flattens the tree depth-first with each parent before its children, so first finds the
     * outermost match.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun theShareButtonSharesTheStandInsShortLinkToThePage() {
        val page = openFromHome("Linen shirt")
        all(page.window.decorView).first { it.contentDescription == page.getString(R.string.share) }.performClick()
        val shared = FromTheStart.next(page)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is split on line breaks into title and link; a third line would be
        // ignored, and a single line throws.
        val (title, link) = shared.getStringExtra(Intent.EXTRA_TEXT)!!.split("\n")
        assertEquals("Linen shirt", title)
        assertTrue(link, link.startsWith("https://link.shop.example/"))
        // The code after the last slash is the key under which shortLinks keeps the full address.
        val long = standIn.server.shop().member("shortLinks")[link.substringAfterLast('/')].asString
        assertTrue(long, long.endsWith("/SalePage/Index/101"))
    }

    @Test
    fun aPreSalePagesReminderButtonOpensTheCalendarAtItsSellingStart() {
        // The link goes to whichever activity the package manager resolves for it, and is then
        // made explicit with that class, the same way a tapped web link is delivered.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/page/hidden-demo"))
        val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        // That activity's next start, waited for up to 30,000, is the main screen, which then
        // starts the hidden page that lists Wool scarf.
        val main = FromTheStart.open(FromTheStart.next(FromTheStart.open(link.setClassName(found.packageName, found.name)), 30_000)!!)
        val hidden = FromTheStart.open(FromTheStart.next(main)!!)
        settle { shows(hidden.window.decorView, "Wool scarf") }
        tap(hidden.window.decorView, "Wool scarf")
        val page = FromTheStart.open(FromTheStart.next(hidden)!!) as ProductPageActivity
        val button = page.findViewById<android.widget.Button>(R.id.product_salepage_allstatus_btn)
        // The button must be shown with the notify-me label, which is the page's state before its
        // selling starts.
        settle { button.isShown && button.text == page.getString(R.string.btn_label_selling_notify_me) }
        button.performClick()
        val calendar = FromTheStart.next(page)!!
        assertEquals(Intent.ACTION_EDIT, calendar.action)
        assertEquals("Wool scarf", calendar.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(1924905600000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertTrue(calendar.getStringExtra(CalendarContract.Events.DESCRIPTION)!!.startsWith("https://link.shop.example/"))
    }
}
