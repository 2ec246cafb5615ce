package com.torlanix.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A marketing activity page opened from the sidebar's activity list: its page, its share, and a closed activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ActivityDetailTest {
    companion object {
        private val standIn = FromTheStart

        @JvmStatic
        @BeforeClass
        fun pointTheAppAtTheStandIn() = standIn.pointTheAppAtTheStandIn()
    }

    /** The sidebar's activity list (the stand-in's activities), then the one titled [title]. */
    private fun openFromSidebar(title: String): ActivityDetailActivity {
        val main = FromTheStart.main()
        settle { shows(main.window.decorView, "Menu") }
        tap(main.window.decorView, "Menu")
        val sidebar = FromTheStart.open(FromTheStart.next(main)!!)
        val list = sidebar.findViewById<View>(R.id.sidebar_recycler_view)
        settle { shows(list, "Events") }
        tap(list, "Events")
        settle { shows(list, "Spring campaign", "Summer sale") }
        tap(list, title)
        return FromTheStart.open(FromTheStart.next(sidebar)!!) as ActivityDetailActivity
    }

    @Test
    fun anActivityShowsItsPageAndSharesItsLink() {
        val page = openFromSidebar("Summer sale")
        settle { shows(page.window.decorView, "Summer sale") }
        assertEquals("https://shop.example/V2/Activity/2", shadowOf(page.findViewById<WebView>(R.id.webview_wv)).lastLoadedUrl)

        val menu = page.findViewById<Toolbar>(R.id.activity_page_toolbar).menu as MenuBuilder
        settle { menu.visibleItems.any { it.title == page.getString(R.string.share) } }
        menu.performItemAction(menu.visibleItems.first { it.title == page.getString(R.string.share) }, 0)
        // The share starts a chooser intent; the share intent the assertions read sits inside it
        // as EXTRA_INTENT.
        val chooser = FromTheStart.next(page)!!
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Summer sale", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        // The stand-in's short link for the activity's link.
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        val code = Regex("https://link\\.shop\\.example/(\\w+)").find(text)?.groupValues?.get(1)
        assertTrue(text, standIn.server.shop().member("shortLinks")[code]?.asString.orEmpty().endsWith("/V2/Activity/2?shopId=0"))
    }

    @Test
    fun aClosedActivitySaysSoAndItsOkCloses() {
        val page = openFromSidebar("Autumn fair")
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // texts walks visible views in child order, so its first entry is the dialog's message
        // text.
        assertEquals(listOf(page.getString(R.string.activity_activity_is_closed)), texts(dialog.window!!.decorView).take(1))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle(2_000) { page.isFinishing }
        assertTrue(page.isFinishing)
    }
}
